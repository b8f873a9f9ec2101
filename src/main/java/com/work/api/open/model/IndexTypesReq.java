/*
 * Filter, sort and paging request for homepage categories and products. The optional brand,
 * category, industry, map, store, name and keyword filters narrow the results, orderName and
 * orderType choose the sort, and pageNum and pageSize select a page.
 */
package com.work.api.open.model;

/**
 * 类说明：获取主页分类
 */
public class IndexTypesReq extends BaseReq {
    /**
     *  	品牌Id
     */
    private String brandId;
    /**
     * 	商品分类Id
     */
    private String categoryId;
    /**
     * 	行业Id
     */
    private String industryId;
    /**
     * 	在售时间（1：本周内在售；2：本月内在售；3：超过1个月在售）
     */
    private String limitDays;
    /**
     * 	地图Id（主页商圈地图）
     */
    private String mapId;
    /**
     * 	排序字段（销售量：saleNum；库存：stock；商品名称：productName；更新时间：updateTime）
     */
    private String orderName;
    /**
     * 	排序类型（降序：0（默认)；升序：1）
     */
    private String orderType;
    /**
     * 	分页大小（默认10）
     */
    private int pageSize=10;
    /**
     * 	当前页（默认1）
     */
    private int pageNum=1;
    /**
     * 	商品名称（模糊查询）
     */
    private String productName;
    /**
     * 	商品关键字名称
     */
    private String productKeyword;
    /**
     * 	店铺Id
     */
    private String storeId;

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIndustryId() {
        return industryId;
    }

    /**
     * limitDays is a String code: "1" means on sale this week, "2" this month and "3" for over a
     * month; nothing here converts or checks it.
     */
    public String getLimitDays() {
        return limitDays;
    }

    public String getMapId() {
        return mapId;
    }

    /**
     * orderName is expected to be one of saleNum, stock, productName or updateTime; any other text
     * passes through unchecked.
     */
    public String getOrderName() {
        return orderName;
    }

    /**
     * orderType is text, not a number: "0" means descending (the default per the field comment)
     * and "1" ascending; the field itself starts as null.
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * pageNum starts at 1 and pageSize at 10, so an untouched request asks for the first ten
     * records.
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProductKeyword() {
        return productKeyword;
    }

    /**
     * productName is matched fuzzily, unlike the separate productKeyword field.
     */
    public String getProductName() {
        return productName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setLimitDays(String limitDays) {
        this.limitDays = limitDays;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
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

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
