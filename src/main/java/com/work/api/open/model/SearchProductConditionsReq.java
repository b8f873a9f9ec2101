/*
 * Carries the map id for which hot-selling product conditions are fetched, with accessors.
 */
package com.work.api.open.model;

/**
 * 商场热销商品条件.
 */
public class SearchProductConditionsReq extends BaseReq {
    private String mapId;

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
