/*
 * Response body carrying a list of activity dynamics. Jackson reads and writes that list under the
 * JSON key "list" rather than under the field name.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenActivityDynamic;

import java.util.List;

/**
 * 说明：查询活动动态返回类
 */
public class ActivityDynamicHomeResp extends BaseResp {
    /**
     *活动动态
     */
    @JsonProperty ("list")
    private List<OpenActivityDynamic> activityDynamics;

    /**
     * Returns null if the list was never set.
     */
    public List<OpenActivityDynamic> getActivityDynamics() {
        return activityDynamics;
    }

    public void setActivityDynamics(List<OpenActivityDynamic> activityDynamics) {
        this.activityDynamics = activityDynamics;
    }
}
