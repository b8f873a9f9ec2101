/*
 * Asks for the live room parameters of the user named by userId.
 */
package com.work.api.open.model.live;

/**
 * 直播间加密参数.
 */
public class SelectLiveEncryptionReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
