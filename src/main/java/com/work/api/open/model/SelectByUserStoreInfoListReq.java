/*
 * Request for a paged store list, filtered by industry, mall, store name and store status. It has
 * only accessors and checks no field.
 */
package com.work.api.open.model;

public class SelectByUserStoreInfoListReq extends BaseReq{
    private  String  industryId;

    /**
     * industrys is an int while industryId is a string; an absent industrys value reads as 0.
     */
    private  int  industrys;

    private  String  mallCenter;

    /**
     * Paging defaults to page 1 with 10 rows when the caller sets neither value.
     */
    private  int     pageNum=1;

    private int  pageSize=10;


    private  String  storeName;

    /**
     * storeStatus is a string rather than an int code, so any text passes through unchecked.
     */
    private  String  storeStatus;




    public String getIndustryId() {
        return industryId;
    }

    public int getIndustrys() {
        return industrys;
    }

    public String getMallCenter() {
        return mallCenter;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStoreName() {
        return storeName;
    }
    public String getStoreStatus() {
        return storeStatus;
    }







    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustrys(int industrys) {
        this.industrys = industrys;
    }

    public void setMallCenter(String mallCenter) {
        this.mallCenter = mallCenter;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }
}
