/*
 * Response carrying business-district information as a list of map entries, serialized by Jackson
 * under the key "list", the same shape used by the district-map response.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBusinessDistrictMap;

import java.util.List;

/**
 * 说明：获取商圈信息返回类
 */
public class GetPageMapSQResp extends BaseResp{
    /**
     * 商圈信息
     */
    @JsonProperty ("list")
    private List<OpenBusinessDistrictMap> businessDistrictMaps;

    public List<OpenBusinessDistrictMap> getBusinessDistrictMaps() {
        return businessDistrictMaps;
    }

    public void setBusinessDistrictMaps(List<OpenBusinessDistrictMap> businessDistrictMaps) {
        this.businessDistrictMaps = businessDistrictMaps;
    }

}
