/*
 * Holds just a page size for the favourites list; there is no page number field here.
 */
package com.work.api.open.model;

/**
 * 收藏商品列表请求.
 */
public class CollectionProductListReq extends BaseReq {
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
