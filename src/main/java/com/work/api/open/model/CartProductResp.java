package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenStore;

import java.util.List;

/**
 * 结算商品: the items to check out, grouped by store.
 */
public class CartProductResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenStore> orders;

    public List<OpenStore> getOrders() {
        return orders;
    }

    public void setOrders(List<OpenStore> orders) {
        this.orders = orders;
    }
}
