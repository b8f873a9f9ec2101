/*
 * Request for a user's competition information, naming the user by userId.
 */
package com.work.api.open.model.live;

/**
 * 用户赛事信息.
 */
public class UserStageReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
