/*
 * Request carrying a product id and an isType int that defaults to 0 when unset.
 */
package com.work.api.open.model;

/**
 * 收藏商品
 */
public class CollectProductReq extends BaseReq {
    private String productId;
    private int isType;

    public int getIsType() {
        return isType;
    }

    public String getProductId() {
        return productId;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
