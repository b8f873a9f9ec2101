/*
 * Requests one product's reviews page by page: the product id selects the product, and page number
 * with page size pick which reviews come back.
 */
package com.work.api.open.model;

/**
 * 商品评价列表.
 */
public class GetProductCommentReq extends BaseReq {
    private String productId;
    /**
     * Paging ints read 0 if never set.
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
