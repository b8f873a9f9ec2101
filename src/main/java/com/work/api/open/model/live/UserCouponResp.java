/*
 * Response with coupon entries from the JSON key list and an int total.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class UserCouponResp extends BaseLiveResp {
    /*
     *总数
     */
    private int total;

   // 优惠券列表
    @JsonProperty("list")
    private List<OpenCoupon> coupons;

    /**
     * Stays null unless the reply sets it, so callers should check for null as well as for an
     * empty list.
     */
    public List<OpenCoupon> getCoupons() {
        return coupons;
    }

    public int getTotal() {
        return total;
    }

    public void setCoupons(List<OpenCoupon> coupons) {
        this.coupons = coupons;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
