/*
 * Wraps a page of orders; Jackson reads the JSON key "list" into the orders field, so the wire and
 * Java names differ.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenOrder;

import java.util.List;

/**
 * 订单列表.
 */
public class OrderListResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenOrder> orders;

    public List<OpenOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<OpenOrder> orders) {
        this.orders = orders;
    }
}
