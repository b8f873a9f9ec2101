/*
 * Asks for one page of a user's coupons, filtered by status and paged by pageNum and pageSize.
 */
package com.work.api.open.model;

/**
 * 我的优惠券: status selects the tab.
 */
public class UserCouponListReq extends BaseReq {
    private String userId;
    /**
     * Because status is an int, an unset status goes out as 0 rather than being left out; the same
     * holds for the two page fields.
     */
    private int status;
    private int pageNum;
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
