/*
 * Carries only the product id whose specification parameters are requested, with accessors.
 */
package com.work.api.open.model;

/**
 * 商品规格参数.
 */
public class GetProductPropsReq extends BaseReq {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
