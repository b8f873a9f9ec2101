/*
 * Pages through the points products of one place given by rfId, with page number and page size.
 */
package com.work.api.open.model;

/**
 * 积分商品: rfId is the mall id.
 */
public class SelectUsableProductReq extends BaseReq {
    private String rfId;
    /**
     * Paging fields are ints and read 0 when never set.
     */
    private int pageNum;
    private int pageSize;

    public String getRfId() {
        return rfId;
    }

    public void setRfId(String rfId) {
        this.rfId = rfId;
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
