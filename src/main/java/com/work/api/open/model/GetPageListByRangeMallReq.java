/*
 * Carries a nearby-mall query: a page number, the position as latitude and longitude, and the area
 * code of the chosen city, each with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 附近商场: position and area code of the chosen city.
 */
public class GetPageListByRangeMallReq extends BaseReq {
    private int pageNum;
    /**
     * Both coordinates are doubles and default to 0.0 when not set.
     */
    private double lat;
    private double lon;
    private String areaCode;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
