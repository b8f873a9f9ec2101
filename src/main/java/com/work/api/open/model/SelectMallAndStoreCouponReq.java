/*
 * Asks for the claimable coupons of a mall or a store, with the user id and page number and size,
 * all as plain accessor pairs.
 */
package com.work.api.open.model;

/**
 * 商场或店铺可领的券: mallId or storeId; userId is null when nobody is logged in.
 */
public class SelectMallAndStoreCouponReq extends BaseReq {
    /**
     * Both ids are plain fields; nothing here requires exactly one of mallId and storeId to be
     * set.
     */
    private String mallId;
    private String storeId;
    private String userId;
    /**
     * Paging ints default to 0.
     */
    private int pageNum;
    private int pageSize;

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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
