/*
 * Request for a refund on a single order detail, carrying the count, reason code, image reference,
 * remark and a numeric type.
 */
package com.work.api.open.model;

public class ApplyRefundReq extends BaseReq {
    /**
     * num and type are primitive ints, so leaving them unset sends 0 rather than null.
     */
    private int num;
    private String orderDetailId;
    private String reasonCode;
    private String refundImage;
    /**
     * The property name is refundReamrk; ApplyRefundResp binds its own refundRemark field to this
     * same key.
     */
    private String refundReamrk;
    private int type;

    public int getNum() {
        return num;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRefundImage() {
        return refundImage;
    }

    public String getRefundReamrk() {
        return refundReamrk;
    }

    public int getType() {
        return type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRefundImage(String refundImage) {
        this.refundImage = refundImage;
    }

    public void setRefundReamrk(String refundReamrk) {
        this.refundReamrk = refundReamrk;
    }

    public void setType(int type) {
        this.type = type;
    }
}
