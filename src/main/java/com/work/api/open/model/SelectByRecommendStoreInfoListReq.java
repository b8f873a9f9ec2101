/*
 * Pages through recommended stores by page number and page size alone; there is no location or
 * store filter.
 */
package com.work.api.open.model;

/**
 * 推荐店铺.
 */
public class SelectByRecommendStoreInfoListReq extends BaseReq {
    private int pageNum;
    private int pageSize;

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
