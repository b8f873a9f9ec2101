/*
 * Response wrapping the coupons returned by a coupon query; Jackson maps the coupons field to and
 * from the JSON key "list".
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class GetCouponResp extends BaseResp{
    /**
     * 优惠券信息列表
     */
    @JsonProperty("list")
    private List<OpenCoupon> coupons;

    public List<OpenCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<OpenCoupon> coupons) {
        this.coupons = coupons;
    }
}
