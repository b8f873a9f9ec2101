package com.work.api.open.model;

/**
 * 聊天用户资料: userId is the IM user name.
 */
public class UserAccListReq extends BaseReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
