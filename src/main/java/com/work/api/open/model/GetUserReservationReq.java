/*
 * Pages through the user's bookings: resType picks which tab's bookings come back, and page number
 * and page size pick the slice.
 */
package com.work.api.open.model;

/**
 * 我的预订: resType selects the tab.
 */
public class GetUserReservationReq extends BaseReq {
    /**
     * An int, so a tab value that is never set is 0; no range is checked here.
     */
    private int resType;
    private int pageNum;
    private int pageSize;

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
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
