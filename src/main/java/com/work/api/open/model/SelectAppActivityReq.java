/*
 * Request for app activities, filtered by a time string and a range id, with paging.
 */
package com.work.api.open.model;

public class SelectAppActivityReq extends BaseReq {


    /**
     * currentTime is kept as a string, so its format is whatever the caller sends.
     */
    private String currentTime;
    private String rangeId;

    /**
     * With no paging values sent, the defaults give page 1 of 10 items.
     */
    private int pageNum=1;

    private int pageSize=10;


    public String getCurrentTime() {
        return currentTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRangeId() {
        return rangeId;
    }



    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

}
