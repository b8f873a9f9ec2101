/*
 * Carries the id of the user to stop following, on top of the shared live request fields.
 */
package com.work.api.open.model.live;

/**
 * 取消关注.
 */
public class CancelFollowReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
