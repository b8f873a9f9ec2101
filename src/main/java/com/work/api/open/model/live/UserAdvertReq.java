/*
 * Request for a user's adverts, naming the user by userId.
 */
package com.work.api.open.model.live;

/**
 * 用户广告.
 */
public class UserAdvertReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
