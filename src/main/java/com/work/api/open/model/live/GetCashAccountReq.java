/*
 * Asks for the account balance of the user named by userId.
 */
package com.work.api.open.model.live;

/**
 * 账户余额.
 */
public class GetCashAccountReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
