/*
 * Asks for the profile of the user named by userId, on top of BaseLiveReq.
 */
package com.work.api.open.model.live;

/**
 * 用户资料.
 */
public class LiveHeadDetailReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
