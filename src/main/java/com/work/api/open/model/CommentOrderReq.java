/*
 * Request that submits a comment on one order detail. It carries describe, logistics and service
 * scores, an image, a remark, told, an anonymous flag and a type.
 */
package com.work.api.open.model;

public class CommentOrderReq extends BaseReq {
    /**
     * This is a primitive int, so an unset anonymous flag is sent as 0; type behaves the same way.
     */
    private int anonymousFlag;
    /**
     * Scores are Strings, so no numeric range is enforced here; any text that is set is passed on.
     */
    private String describeScore;
    private String image;
    private String logisticsScore;
    /**
     * orderDetailId identifies the order detail being commented on.
     */
    private String orderDetailId;
    private String remark;
    private String serviceScore;
    /**
     * told is stored and returned exactly as set, like the other String fields.
     */
    private String told;
    private int type;

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public String getDescribeScore() {
        return describeScore;
    }

    public String getImage() {
        return image;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public String getTold() {
        return told;
    }

    public int getType() {
        return type;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setDescribeScore(String describeScore) {
        this.describeScore = describeScore;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setTold(String told) {
        this.told = told;
    }

    public void setType(int type) {
        this.type = type;
    }
}
