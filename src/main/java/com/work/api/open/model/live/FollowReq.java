/*
 * Carries the id of the user to follow, on top of BaseLiveReq.
 */
package com.work.api.open.model.live;

/**
 * 关注.
 */
public class FollowReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
