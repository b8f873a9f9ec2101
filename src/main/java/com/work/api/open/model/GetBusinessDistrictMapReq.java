/*
 * Holds only a page number, which GetPageMapSQReq inherits and extends with a place and a page
 * size.
 */
package com.work.api.open.model;

/**
 * 商圈地图列表.
 */
public class GetBusinessDistrictMapReq extends BaseReq {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
