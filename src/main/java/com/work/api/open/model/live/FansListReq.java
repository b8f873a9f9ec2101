/*
 * Requests one page of a user's fans, chosen by pageIndex; unlike FollowListReq, it carries no
 * page size field.
 */
package com.work.api.open.model.live;

/**
 * 粉丝列表.
 */
public class FansListReq extends BaseLiveReq {
    private String userId;
    private int pageIndex;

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
}
