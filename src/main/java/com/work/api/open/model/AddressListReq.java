package com.work.api.open.model;

/**
 * 地址列表请求: page number (currentPage) and page size (pageNum), both sent as query parameters.
 */
public class AddressListReq extends BaseReq {
    private int currentPage;
    private int pageNum;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
