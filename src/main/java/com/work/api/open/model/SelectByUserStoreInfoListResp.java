/*
 * Response that returns the store list for the user store query as OpenStore items.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenStore;

import java.util.List;

public class SelectByUserStoreInfoListResp extends BaseResp {


    /**
     * The stores field is named list in JSON.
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
