/*
 * Describes one anchor category with id, name, parent reference, image, remark, creation time,
 * delete and leaf flags and a sort number. The accessors only pass values through. Any tree built
 * from the parent field or any ordering by orderNo happens in callers.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenCate extends ClientModel {
    private String anchorCateId;
    private String anchorCateName;
    /**
     * A String of the same kind as anchorCateId; this class never resolves it to another category
     * object.
     */
    private String anchorCateParent;
    private String cateImage;
    private String cateRemark;
    private String createTime;
    /**
     * An int rather than a boolean; the getter name getIsDelete gives the Jackson property name
     * "isDelete".
     */
    private int isDelete;
    /**
     * Same int flag pattern as isDelete, exposed as the property "isLast".
     */
    private int isLast;
    /**
     * Defaults to 0 when absent, so entries without it tie at 0.
     */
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

    public String getCreateTime() {
        return createTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsLast() {
        return isLast;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
