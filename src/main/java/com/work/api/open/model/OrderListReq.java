/*
 * Pages through orders, optionally filtered by status, with page number and page size as plain
 * ints.
 */
package com.work.api.open.model;

/**
 * 订单列表: a null orderStatus (all orders) is left out of the query.
 */
public class OrderListReq extends BaseReq {
    /**
     * A boxed Integer rather than an int, so null can mean no status filter instead of defaulting
     * to 0.
     */
    private Integer orderStatus;
    private int pageNum;
    private int pageSize;

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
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
