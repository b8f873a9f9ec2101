/*
 * Response with the same set of fields as ApplyRefundReq: count, order detail id, reason code,
 * image, remark and type.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApplyRefundResp extends BaseResp {
    /**
     * Primitive ints default to 0 when the reply omits num or type.
     */
    private int num;
    private String orderDetailId;
    private String reasonCode;
    private String refundImage;
    /**
     * Maps the JSON key refundReamrk onto refundRemark, so getRefundRemark and setRefundRemark
     * work against that key. Changing the annotation's key would leave the field null after
     * parsing.
     */
    @JsonProperty("refundReamrk")
    private String refundRemark;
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

    public String getRefundRemark() {
        return refundRemark;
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

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setType(int type) {
        this.type = type;
    }
}
