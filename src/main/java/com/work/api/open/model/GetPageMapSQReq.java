package com.work.api.open.model;

/**
 * 商圈列表 by city name and position. It is the business-district request with a place added: the
 * reply handler reads the page back through GetBusinessDistrictMapReq, so pageNum lives there and
 * PageMapApi posts the whole request as JSON.
 */
public class GetPageMapSQReq extends GetBusinessDistrictMapReq {
    private String areaName;
    private double lat;
    private double lon;
    private int pageSize;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
