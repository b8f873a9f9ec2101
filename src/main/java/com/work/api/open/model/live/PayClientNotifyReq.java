/*
 * Request bean for reporting a client-side payment. It carries an order serial number, numeric
 * order and payment types, and a receipt string.
 */
package com.work.api.open.model.live;

public class PayClientNotifyReq  extends BaseLiveReq {
    private String orderSerialNo;
    /**
     * orderType and paymentType are primitive ints and read 0 until set, so an unset type cannot
     * be told apart from a type of 0.
     */
    private int orderType;
    private int paymentType;
    /**
     * Stored exactly as given, with no decoding or checks here.
     */
    private String receipt;

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
