/*
 * Request that names an order detail and a refund whose log entries are wanted. Both ids are plain
 * strings with no checks, and null stays null.
 */
package com.work.api.open.model;

public class RefundLogReq extends BaseReq {


   private String      orderDetailId;

    private String      refundId;


    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getRefundId() {
        return refundId;
    }


    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

}
