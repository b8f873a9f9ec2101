/*
 * Carries the single map id whose mall home page is requested, with accessors.
 */
package com.work.api.open.model;

/**
 * 商场首页.
 */
public class MapConterReq extends BaseReq {
    private String mapId;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
