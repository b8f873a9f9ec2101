/*
 * Requests points products to suggest after an exchange, keyed by a product id and paged by page
 * number and page size.
 */
package com.work.api.open.model;

/**
 * 兑换成功后推荐的积分商品.
 */
public class SelectUsableProductsByRandReq extends BaseReq {
    private String productId;
    /**
     * Both paging ints default to 0 when unset.
     */
    private int pageNum;
    private int pageSize;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
