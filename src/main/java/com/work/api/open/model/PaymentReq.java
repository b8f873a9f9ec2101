/*
 * Payment request for one orderCode with an int type.
 */
package com.work.api.open.model;

public class PaymentReq extends BaseReq {

    private String orderCode;
    private int type;
    /**
     * Starts at 1 and has no setter, so nothing in this class changes it from 1.
     */
    private int paySource = 1;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPaySource() {
        return paySource;
    }
}
