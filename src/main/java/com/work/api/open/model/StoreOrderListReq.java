/*
 * Request for one page of a user's in-store payment records, where userId picks whose records and
 * pageNum and pageSize pick the slice.
 */
package com.work.api.open.model;

/**
 * 买单记录.
 */
public class StoreOrderListReq extends BaseReq {
    private String userId;
    /**
     * Both int fields default to 0 when the caller does not set them.
     */
    private int pageNum;
    private int pageSize;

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
