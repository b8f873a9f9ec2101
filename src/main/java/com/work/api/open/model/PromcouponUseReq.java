/*
 * Carries the id of the coupon being claimed, as a String, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 领取优惠券.
 */
public class PromcouponUseReq extends BaseReq {
    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
