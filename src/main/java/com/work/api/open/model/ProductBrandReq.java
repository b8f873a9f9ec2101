/*
 * Brand request with order settings, paging and an int recommendTo, all behind plain getters and
 * setters.
 */
package com.work.api.open.model;

public class ProductBrandReq extends BaseReq {
    private String orderBy;
    private String orderFiled;
    /**
     * pageNum and pageSize are boxed Integers with no default, so unlike the other paged requests
     * they stay null until set, and unboxing them before then throws NullPointerException.
     */
    private Integer pageNum;
    private Integer pageSize ;
    private int recommendTo;

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderFiled() {
        return orderFiled;
    }

    public void setOrderFiled(String orderFiled) {
        this.orderFiled = orderFiled;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public int getRecommendTo() {
        return recommendTo;
    }

    public void setRecommendTo(int recommendTo) {
        this.recommendTo = recommendTo;
    }
}
