package com.work.api.open.model;

/**
 * 下单应答: the new order number, handed to the pay dialog.
 */
public class CreateOrderResp extends BaseResp {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
