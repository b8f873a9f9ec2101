/*
 * Request for a page of nearby live streams, carrying paging numbers and the caller's position as
 * longitude and latitude beside the BaseLiveReq fields.
 */
package com.work.api.open.model.live;

/**
 * 附近直播.
 */
public class SelectRangeLiveReq extends BaseLiveReq {
    private int pageNum;
    private int pageSize;
    /**
     * Degrees as primitives, so an unset position goes out as 0, 0 rather than as missing.
     */
    private double lon;
    private double lat;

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

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
