/*
 * Returns the new order number for the pay-the-bill flow, through one accessor pair.
 */
package com.work.api.open.model;

/**
 * 买单应答.
 */
public class PlaceOrderResp extends BaseResp {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
