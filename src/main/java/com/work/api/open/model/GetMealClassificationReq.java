/*
 * Asks for one store's dish categories in pages: the store id picks the store, and page number and
 * page size select the slice.
 */
package com.work.api.open.model;

/**
 * 菜品分类.
 */
public class GetMealClassificationReq extends BaseReq {
    private String storeId;
    /**
     * Paging values that are never set stay at the int default of 0.
     */
    private int pageNum;
    private int pageSize;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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
