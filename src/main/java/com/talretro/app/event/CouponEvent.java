/*
 * Carries a coupon object and a coupon code string; the two are set separately, so either may be
 * null while the other holds a value.
 */
package com.talretro.app.event;

import com.work.api.open.model.client.OpenCoupon;

public class CouponEvent {
    private OpenCoupon coupon;
    private String couponCode;

    public OpenCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(OpenCoupon coupon) {
        this.coupon = coupon;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
