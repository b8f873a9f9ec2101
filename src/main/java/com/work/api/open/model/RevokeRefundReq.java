/*
 * Carries the order-detail id whose refund request is withdrawn, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 撤销退款.
 */
public class RevokeRefundReq extends BaseReq {
    private String orderDetailId;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
