/*
 * Pages through the user's red packets, filtered by a status int alongside page number and page
 * size.
 */
package com.work.api.open.model;

/**
 * 我的红包: status 1 usable.
 */
public class GetRedpacketByUserReq extends BaseReq {
    private int pageNum;
    private int pageSize;
    /**
     * Only the value 1 is described above; this class stores whatever int it is given.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
