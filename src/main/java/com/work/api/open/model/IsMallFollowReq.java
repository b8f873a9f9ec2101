/*
 * Carries refId, the id checked for whether the user follows that mall, with accessors.
 */
package com.work.api.open.model;

/**
 * 是否关注商场.
 */
public class IsMallFollowReq extends BaseReq {
    private String refId;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
