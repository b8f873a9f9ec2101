/*
 * Response that returns app activities as OpenActivity items under BaseResp's fields.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenActivity;

import java.util.List;

public class SelectAppActivityResp extends BaseResp {

    /**
     * Despite the blank line, this annotation applies to activities, giving it the JSON key list.
     */
    @JsonProperty("list")

    private List<OpenActivity> activities;


    public List<OpenActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<OpenActivity> activities) {
        this.activities = activities;
    }
}
