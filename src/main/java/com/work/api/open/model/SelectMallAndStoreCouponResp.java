/*
 * Response that lists mall and store coupons as OpenCoupon items, next to BaseResp's fields.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class SelectMallAndStoreCouponResp extends BaseResp {

    /**
     * This field is read and written under the JSON key list.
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
