/*
 * Store list response that extends BaseLiveResp, not BaseResp like its neighbours.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.live.BaseLiveResp;

import java.util.List;

public class SelectRangeStoreInfoResp extends BaseLiveResp {

    /**
     * The stores field maps to the JSON key list.
     */
    @JsonProperty("list")

    private List<OpenStore> stores;

    public List<OpenStore> getStores() {
        return stores;
    }

    public void setStores(List<OpenStore> stores) {
        this.stores = stores;
    }
}
