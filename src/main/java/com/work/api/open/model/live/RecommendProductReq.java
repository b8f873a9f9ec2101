/*
 * Request bean for a paged list of recommended products in one conversation, using pageIndex and
 * pageSize.
 */
package com.work.api.open.model.live;

/**
 * 推荐商品列表
 */
public class RecommendProductReq extends BaseLiveReq {

    private String conversationId;
    /**
     * Starts at page 1 with 10 items per page. LivePageReq uses pageNum with 6 items, so the two
     * request types do not share paging fields.
     */
    private int pageIndex=1;
    private int pageSize=10;

    public String getConversationId() {
        return conversationId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
