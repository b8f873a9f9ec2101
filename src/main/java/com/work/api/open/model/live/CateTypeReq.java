/*
 * Requests a live category list. cateType and parentId select which categories are returned,
 * userId ties the query to a user, and pageNum and pageSize choose the page.
 */
package com.work.api.open.model.live;

/**
 * 直播分类列表.
 */
public class CateTypeReq extends BaseLiveReq {
    /**
     * Fields left unset keep their defaults, so the ints stay 0 and the strings stay null on the
     * request object.
     */
    private int cateType;
    private String parentId;
    private String userId;
    private int pageNum;
    private int pageSize;

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
