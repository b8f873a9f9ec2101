/*
 * Response listing business-district maps for a main-site map. The list is exposed in JSON under
 * the key "list" through the Jackson annotation.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBusinessDistrictMap;

import java.util.List;

/**
 * 说明：根据主站地图Id获取商圈地图列表返回类
 */
public class GetBusinessDistrictMapResp extends BaseResp {
    /**
     *商圈地图信息
     */
    @JsonProperty ("list")
    private List<OpenBusinessDistrictMap> businessDistrictMaps;

    public List<OpenBusinessDistrictMap> getBusinessDistrictMaps() {
        return businessDistrictMaps;
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public void setBusinessDistrictMaps(List<OpenBusinessDistrictMap> businessDistrictMaps) {
        this.businessDistrictMaps = businessDistrictMaps;
    }
}
