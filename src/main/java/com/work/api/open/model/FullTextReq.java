/*
 * Carries a full-text search: a type string, a search key, and paging by page number and page
 * size, all through plain accessors.
 */
package com.work.api.open.model;

/**
 * 全文搜索: type selects goods, shops or users; key is URL-encoded by the caller.
 */
public class FullTextReq extends BaseReq {
    /**
     * A free-form String; nothing here limits it to the three kinds named above.
     */
    private String type;
    private String key;
    /**
     * Both paging ints default to 0 when left unset.
     */
    private int pageNum;
    private int pageSize;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
