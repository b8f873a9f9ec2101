/*
 * Response that carries a recommended store list as OpenStore items.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenStore;

import java.util.List;

public class SelectByRecommendStoreInfoListResp extends BaseResp {


    /**
     * The stores field appears in JSON under the key list.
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
