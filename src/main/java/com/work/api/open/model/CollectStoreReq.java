/*
 * Request describing an item to collect. It holds a reference id, collect type, isType, title,
 * remark, address and image URL, all as Strings.
 */
package com.work.api.open.model;

public class CollectStoreReq extends BaseReq {
    /**
     * Each field stays null until its setter runs, and the setters store values without any
     * checks.
     */
    private String refId;
    private String remark;
    private String title;
    private String collectType;
    /**
     * isType is a String here, while CollectProductReq declares its isType as an int.
     */
    private String isType;
    private String address;
    private String imageUrl;

    public String getAddress() {
        return address;
    }

    public String getCollectType() {
        return collectType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsType() {
        return isType;
    }

    public String getRefId() {
        return refId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
