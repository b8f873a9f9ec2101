/*
 * Request for a page of home-page posts; refUserId is the user whose page is shown, and pageNum is
 * the page.
 */
package com.work.api.open.model.live;

/**
 * 个人主页动态.
 */
public class UserHomeFootReq extends BaseLiveReq {
    private String refUserId;
    private int pageNum;

    public String getRefUserId() {
        return refUserId;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
