/*
 * Carries the single map id for which floors are requested, with accessors.
 */
package com.work.api.open.model;

/**
 * 商场楼层.
 */
public class GetFloorReq extends BaseReq {
    private String mapId;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
