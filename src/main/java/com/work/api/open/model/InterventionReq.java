/*
 * Carries the order-detail id for which platform intervention is requested, with a getter and
 * setter.
 */
package com.work.api.open.model;

/**
 * 申请平台介入.
 */
public class InterventionReq extends BaseReq {
    private String orderDetailId;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
