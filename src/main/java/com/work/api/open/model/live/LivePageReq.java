/*
 * Request bean for one page of anchors. It carries a page number and size with defaults, plus
 * optional type, area code and category filters that stay null until set.
 */
package com.work.api.open.model.live;

/**
 * 主播分页列表
 */
public class LivePageReq extends BaseLiveReq {
    /**
     * A fresh request asks for page 1 with 6 entries per page. pageNum is an Integer and can be
     * set to null, while pageSize is a primitive and cannot.
     */
    private Integer pageNum = 1;
    private int pageSize = 6;
    private Integer type;
    private String areaCode;
    private String anchorCateId;

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Null when no type was set; the request then leaves the type out.
     */
    public Integer getType() {
        return type;
    }

    public void setAnchorCateId(String anchorCateId) {
        this.anchorCateId = anchorCateId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
