/*
 * Paged coupon list response: a total count plus the coupons of this page, sent under the key
 * list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class UserCouponListResp extends BaseResp {
    private int total;
    /**
     * Binds the JSON key list to coupons, so getCoupons returns that array.
     */
    @JsonProperty("list")
    private List<OpenCoupon> coupons;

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
