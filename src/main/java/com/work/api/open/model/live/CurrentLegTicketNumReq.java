/*
 * Asks for the vote count in the current stage for the user named by userId.
 */
package com.work.api.open.model.live;

/**
 * 当前赛段票数.
 */
public class CurrentLegTicketNumReq extends BaseLiveReq {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
