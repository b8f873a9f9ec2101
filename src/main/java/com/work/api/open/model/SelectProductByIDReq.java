/*
 * Carries the id of the points product whose details are requested, with accessors.
 */
package com.work.api.open.model;

/**
 * 积分商品详情.
 */
public class SelectProductByIDReq extends BaseReq {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
