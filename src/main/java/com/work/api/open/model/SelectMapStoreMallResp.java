/*
 * Response that returns map floors as OpenFloor items.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenFloor;

import java.util.List;

public class SelectMapStoreMallResp extends BaseResp {

    /**
     * The floors field maps to the JSON key list.
     */
    @JsonProperty("list")

    private List<OpenFloor> floors;


    public List<OpenFloor> getFloors() {
        return floors;
    }

    public void setFloors(List<OpenFloor> floors) {
        this.floors = floors;
    }
}
