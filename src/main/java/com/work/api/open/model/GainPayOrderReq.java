/*
 * Carries only the order number whose details are fetched, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 订单详情.
 */
public class GainPayOrderReq extends BaseReq {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
