/*
 * Paged search request whose defaults ask for page 1 of 10 items, with isProduct set to 1 and
 * sorting by createTime in desc order.
 */
package com.work.api.open.model;

/**
 * 商铺中商品查询
 * 活动的搜寻也用这个
 */
public class ProductActivityReq extends BaseReq {

    private int pageNum=1;
    /**
     * productSize and recommendFlag are ints left at 0 unless set.
     */
    private int productSize;
    private int recommendFlag;
    private int pageSize = 10;
    /**
     * isProduct starts at 1 rather than 0, so a plain new request sends 1 unless setIsProduct
     * changes it.
     */
    private int isProduct = 1;
    /**
     * orderName and orderType are free strings; setting another value replaces the createTime and
     * desc defaults with no check on spelling or case.
     */
    private String orderName = "createTime";
    private String orderType = "desc";


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getProductSize() {
        return productSize;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsProduct() {
        return isProduct;
    }

    public void setIsProduct(int isProduct) {
        this.isProduct = isProduct;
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
}
