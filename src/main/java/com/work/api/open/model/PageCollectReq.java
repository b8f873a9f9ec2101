/*
 * Paged request for collected items of one collectType, starting on page 1 with 10 entries.
 */
package com.work.api.open.model;

/**
 * 分页收藏
 */
public class PageCollectReq extends BaseReq {
    private int collectType;
    //当前页
    private int currentPage=1;
    //页面大小
    private int pageNum=10;

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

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
