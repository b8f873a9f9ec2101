/*
 * Response that returns the malls a user follows as OpenBusinessDistrictMap items, next to the
 * fields BaseResp defines.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBusinessDistrictMap;

import java.util.List;

public class SelectUserFollowMallResp extends BaseResp {

    /**
     * Jackson reads and writes businessDistrictMaps under the key list.
     */
    @JsonProperty("list")

    private List<OpenBusinessDistrictMap> businessDistrictMaps;

    public List<OpenBusinessDistrictMap> getBusinessDistrictMaps() {
        return businessDistrictMaps;
    }

    public void setBusinessDistrictMaps(List<OpenBusinessDistrictMap> businessDistrictMaps) {
        this.businessDistrictMaps = businessDistrictMaps;
    }
}
