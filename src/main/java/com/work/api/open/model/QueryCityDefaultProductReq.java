/*
 * Request that pairs an areaCode with a barcode, both plain strings set through setters with no
 * checks on format.
 */
package com.work.api.open.model;

public class QueryCityDefaultProductReq extends BaseReq {

    private String areaCode;
    private String barcode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
