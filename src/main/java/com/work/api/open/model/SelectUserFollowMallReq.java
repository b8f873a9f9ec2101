/*
 * Pages through the malls the user follows, by page number and page size only, both ints
 * defaulting to 0.
 */
package com.work.api.open.model;

/**
 * 关注的商场.
 */
public class SelectUserFollowMallReq extends BaseReq {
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
