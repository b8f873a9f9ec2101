/*
 * Request for one page of signed merchants; pageNum and pageSize are plain ints, so unset values
 * go out as 0.
 */
package com.work.api.open.model.live;

/**
 * 签约商家列表.
 */
public class SignPageReq extends BaseLiveReq {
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
