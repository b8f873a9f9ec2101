/*
 * Requests the players in the current contest one page at a time, and pageNum and pageSize stay 0
 * until they are set.
 */
package com.work.api.open.model.live;

/**
 * 当前赛事选手.
 */
public class CurrentCampaignReq extends BaseLiveReq {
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
