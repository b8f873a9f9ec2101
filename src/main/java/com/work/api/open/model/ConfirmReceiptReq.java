/*
 * Carries the order number whose receipt is confirmed, through one getter and setter.
 */
package com.work.api.open.model;

/**
 * 确认收货.
 */
public class ConfirmReceiptReq extends BaseReq {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
