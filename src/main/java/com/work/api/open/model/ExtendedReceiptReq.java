/*
 * Carries an order-detail id, distinct from the order number that other order requests use, with a
 * getter and setter.
 */
package com.work.api.open.model;

/**
 * 延长收货.
 */
public class ExtendedReceiptReq extends BaseReq {
    private String orderDetailId;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
