/*
 * Carries the single map id whose mall services are requested, with accessors.
 */
package com.work.api.open.model;

/**
 * 商场服务.
 */
public class GetMapServerReq extends BaseReq {
    private String mapId;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
