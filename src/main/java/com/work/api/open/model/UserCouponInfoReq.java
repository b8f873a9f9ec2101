/*
 * Looks up the details of one coupon by its id alone.
 */
package com.work.api.open.model;

/**
 * 优惠券详情.
 */
public class UserCouponInfoReq extends BaseReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
