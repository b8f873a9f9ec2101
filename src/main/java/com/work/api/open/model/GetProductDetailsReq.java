package com.work.api.open.model;

/**
 * 商品详情: the id replaces the last path segment (see ApiBase.getRequest), nothing goes in the query.
 */
public class GetProductDetailsReq extends BaseReq {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
