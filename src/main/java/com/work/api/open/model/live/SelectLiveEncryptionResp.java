/*
 * Holds the two values the reply carries, userId and activityId. Either one stays null when the
 * reply leaves it out, while the status fields come from BaseLiveResp.
 */
package com.work.api.open.model.live;

/**
 * 直播间加密参数应答: appended to the game url.
 */
public class SelectLiveEncryptionResp extends BaseLiveResp {
    private String userId;
    private String activityId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
