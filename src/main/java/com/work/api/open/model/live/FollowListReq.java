/*
 * Requests one page of the users someone follows, chosen by pageIndex and pageSize. Both ints stay
 * 0 until set, and userId stays null.
 */
package com.work.api.open.model.live;

/**
 * 关注列表.
 */
public class FollowListReq extends BaseLiveReq {
    private String userId;
    private int pageIndex;
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
