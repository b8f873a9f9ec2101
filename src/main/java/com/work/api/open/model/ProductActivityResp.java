/*
 * Reply for one page of activities, with a total count.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenActivity;

import java.util.List;

public class ProductActivityResp extends BaseResp {

    private int total;
    /**
     * Reads the JSON key list into activities, the same key PageCollectResp and ProductBrandResp
     * use for their lists.
     */
    @JsonProperty("list")
    private List<OpenActivity> activities;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpenActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<OpenActivity> activities) {
        this.activities = activities;
    }
}
