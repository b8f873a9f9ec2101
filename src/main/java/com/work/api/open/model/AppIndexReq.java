/*
 * Carries the home-page query: a city given both by name and by code, a display type, and the
 * device longitude and latitude, each read and written through a plain getter and setter pair.
 */
package com.work.api.open.model;

/**
 * 首页数据请求: city, display type and the device position.
 */
public class AppIndexReq extends BaseReq {
    private String areaName;
    private String areaCode;
    /**
     * An int, so a display type that is never set reads as 0.
     */
    private int showType;
    /**
     * Longitude and latitude are doubles and default to 0.0 when never set.
     */
    private double lon;
    private double lat;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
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
