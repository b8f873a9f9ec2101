/*
 * Carries the order number for which shipping is being urged, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 提醒发货.
 */
public class DeliverGoodsReq extends BaseReq {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
