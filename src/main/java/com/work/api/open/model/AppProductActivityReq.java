/*
 * Holds the single product id whose activities are asked for, through a getter and setter.
 */
package com.work.api.open.model;

/**
 * 商品参与的活动请求.
 */
public class AppProductActivityReq extends BaseReq {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
