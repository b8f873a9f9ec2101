/*
 * Mutable event carrying a located city name and area name, both given at construction and
 * changeable by setters.
 */
package com.talretro.app.model.event;

/**
 * 定位结果: 城市和区县名。
 */
public class LocationEvent {

    private String city;
    private String areaName;

    public LocationEvent(String city, String areaName) {
        this.city = city;
        this.areaName = areaName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
