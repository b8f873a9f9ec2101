/*
 * Holds only the order number of the order to delete, with its getter and setter.
 */
package com.work.api.open.model;

/**
 * 删除订单.
 */
public class DeleteOrderReq extends BaseReq {
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
