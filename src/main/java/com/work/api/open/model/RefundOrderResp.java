/*
 * Response that describes one refund: the order detail and product it concerns, the reason given,
 * the amount, status codes, timestamps and the product's spec list. There are no renaming
 * annotations, so JSON keys follow the getter names.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenSpec;

import java.util.List;

public class RefundOrderResp extends BaseResp {

    /**
     * closeTime and createTime are kept as text, so no date parsing or time zone handling happens
     * in this class.
     */
    private String closeTime;

    private String createTime;

    private String detailId;

    private String groupId;

    /**
     * num is a primitive int, so a key missing from the JSON leaves it at 0 rather than null.
     */
    private int num;

    private String productId;

    private String productImage;

    private String productName;

    private String reasonCode;

    private String reasonContent;

    private String refundId;

    /**
     * refundMoney is a binary double, so an amount such as 19.99 is stored as the nearest double;
     * callers that need exact cents must round.
     */
    private double refundMoney;

    /**
     * refundStatus, refundType and status are separate int codes whose meanings are not defined
     * here; each defaults to 0 when absent.
     */
    private int refundStatus;

    private int refundType;

    /**
     * specs stays null when the JSON has no such key; nothing here substitutes an empty list.
     */
    private List<OpenSpec> specs;

    private int status;

    /**
     * statusContent is stored apart from the numeric status, and no code here keeps the two
     * consistent.
     */
    private String statusContent;

    public String getCloseTime() {
        return closeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getNum() {
        return num;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public String getRefundId() {
        return refundId;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundType() {
        return refundType;
    }

    public List<OpenSpec> getSpecs() {
        return specs;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setSpecs(List<OpenSpec> specs) {
        this.specs = specs;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }


}
