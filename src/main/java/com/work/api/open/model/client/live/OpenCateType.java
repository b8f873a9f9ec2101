/*
 * Holds the same category fields as OpenCate plus cateType and liveType, but extends MultipleModel
 * instead of ClientModel. The two classes share no code, and nothing here converts one into the
 * other. A field added to one must therefore be added to the other by hand. Every accessor passes
 * its value through with nothing derived.
 */
package com.work.api.open.model.client.live;

import com.work.api.open.model.client.MultipleModel;

public class OpenCateType extends MultipleModel {
    private String anchorCateId;
    private String anchorCateName;
    private String anchorCateParent;
    private String cateImage;
    private String cateRemark;
    /**
     * An int kept apart from liveType; each defaults to 0 when its key is absent.
     */
    private int cateType;
    private String createTime;
    /**
     * An int flag; the getter name gives the Jackson property name "isDelete".
     */
    private int isDelete;
    private int isLast;
    /**
     * Unlike OpenLive.getLiveType, this getter has no fallback to another field and returns the
     * stored value, 0 when absent.
     */
    private int liveType;
    private int orderNo;

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public String getAnchorCateName() {
        return anchorCateName;
    }

    public String getAnchorCateParent() {
        return anchorCateParent;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getCateRemark() {
        return cateRemark;
    }

    public int getCateType() {
        return cateType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsLast() {
        return isLast;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setAnchorCateId(String anchorCateId) {
        this.anchorCateId = anchorCateId;
    }

    public void setAnchorCateName(String anchorCateName) {
        this.anchorCateName = anchorCateName;
    }

    public void setAnchorCateParent(String anchorCateParent) {
        this.anchorCateParent = anchorCateParent;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setCateRemark(String cateRemark) {
        this.cateRemark = cateRemark;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
