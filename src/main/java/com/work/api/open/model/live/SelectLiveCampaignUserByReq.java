/*
 * Requests one page of the contest ranking; pageNum and pageSize are plain ints left at 0 unless
 * set.
 */
package com.work.api.open.model.live;

/**
 * 赛事排行.
 */
public class SelectLiveCampaignUserByReq extends BaseLiveReq {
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
