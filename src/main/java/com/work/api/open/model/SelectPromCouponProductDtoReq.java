/*
 * Request for coupon-related products, with filters on category, coupon, product, user, a time
 * window and an order type, plus paging. Every field is passed through as set.
 */
package com.work.api.open.model;

public class SelectPromCouponProductDtoReq extends BaseReq{

    private String categoryId;

    private String  couponId;

    /**
     * liveBegTime, liveEndTime and nowTime are strings; nothing here parses them or checks that
     * the begin time comes before the end time.
     */
    private String  liveBegTime;

    private String  liveEndTime;

    private String  nowTime;

    /**
     * orderType is free text, and its allowed values are not listed in this class.
     */
    private String  orderType;

    private String  productId;

    /**
     * productIds sits beside the single productId as one string; this class does not define how
     * several ids are separated inside it.
     */
    private String  productIds;

    private String  productName;

    private String  userId;

    /**
     * Paging defaults to page 1 of 10 rows; the setters accept any int.
     */
    private int pageNum = 1;

    private int pageSize = 10;
    public String getCategoryId() {
        return categoryId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getLiveBegTime() {
        return liveBegTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setLiveBegTime(String liveBegTime) {
        this.liveBegTime = liveBegTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



}
