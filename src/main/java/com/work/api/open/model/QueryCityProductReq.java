/*
 * Request body for a city product query: area code, barcode and product id filters plus paging
 * values. It has only getters and setters and does no validation.
 */
package com.work.api.open.model;

public class QueryCityProductReq extends BaseReq{



    private String   areaCode;

    private String   barcode;

    /**
     * Unlike the paging fields in sibling requests, pageNum has no initializer, so it reads 0
     * until set; pageSize starts at 10.
     */
    private int   pageNum;

   private int pageSize=10;

    private String   productId;


    public String getAreaCode() {
        return areaCode;
    }

    public String getBarcode() {
        return barcode;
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


    

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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


}
