/*
 * Holds only the page number for the recommendations list; there is no page size field.
 */
package com.work.api.open.model;

/**
 * 猜你喜欢.
 */
public class ProductWhatYouLikeReq extends BaseReq {
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
