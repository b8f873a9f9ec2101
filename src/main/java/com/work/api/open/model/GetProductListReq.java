/*
 * Carries the filter, paging and sort values for a product-list request; any filter left unset
 * stays null. Without any setter call, a request asks for page 1 with 10 items, ordered by
 * createTime descending. The setters copy values in without checks, so the caller decides what is
 * valid.
 */
package com.work.api.open.model;

public class GetProductListReq extends BaseReq {


    private String brandId;

    private String categoryId;

    private String categoryName;

    private String industryId;

    private String industryName;

    /**
     * Held as a String rather than a number, so no parsing or range check happens here.
     */
    private String limitDays;

    public String getLimitDays() {
        return limitDays;
    }

    public void setLimitDays(String limitDays) {
        this.limitDays = limitDays;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * Declared after its accessors, which makes no difference to how it behaves.
     */
    private String mapId;

    /**
     * Paging starts at 1, not 0. setPageNum and setPageSize accept 0 or negative values unchanged,
     * so callers must keep them in range.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    private String productKeyword;

    private String productName;

    private String simpleDesc;

    private String storeId;

    private String storeName;

    private String storeRemark;

    /**
     * orderName defaults to "createTime" and orderType to "desc", so the first request sorts by
     * that field in descending order. Passing null to either setter replaces the default.
     */
    private String orderName = "createTime";
    private String orderType = "desc";

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public String getProductKeyword() {
        return productKeyword;
    }

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreRemark() {
        return storeRemark;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }
}
