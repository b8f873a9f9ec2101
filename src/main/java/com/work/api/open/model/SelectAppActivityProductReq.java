/*
 * Request for the products in one activity, filtered by activity id and product name, with paging.
 */
package com.work.api.open.model;

public class SelectAppActivityProductReq extends BaseReq{


    private  String activityId;

    private  String  productName;

    /**
     * Paging starts at page 1 with 10 items per page unless set; the setters accept any int,
     * including zero or negatives.
     */
    private  int  pageNum=1;

    private  int  pageSize=10;

    public String getActivityId() {
        return activityId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProductName() {
        return productName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
