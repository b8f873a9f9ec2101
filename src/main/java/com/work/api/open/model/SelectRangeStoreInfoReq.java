/*
 * Asks for nearby stores a page at a time: page number and page size choose the slice, and
 * latitude and longitude give the position.
 */
package com.work.api.open.model;

/**
 * 附近好店.
 */
public class SelectRangeStoreInfoReq extends BaseReq {
    private int pageNum;
    private int pageSize;
    /**
     * Coordinates are doubles; when never set, they default to 0.0.
     */
    private double lat;
    private double lon;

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
