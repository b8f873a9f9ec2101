/*
 * Carries only the order number of the order to cancel, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 取消订单.
 */
public class CancelOrderReq extends BaseReq {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
