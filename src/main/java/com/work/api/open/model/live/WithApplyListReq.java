/*
 * Request for one page of withdrawal records; pageNum is its only field.
 */
package com.work.api.open.model.live;

/**
 * 提现记录.
 */
public class WithApplyListReq extends BaseLiveReq {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
