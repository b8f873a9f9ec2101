/*
 * Holds one record with a used value, a mall name and id, an image URL and an int type for Jackson
 * to map from JSON; usedValue stays a string, so any arithmetic needs parsing first, and acType
 * reads 0 when absent.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

public class OpenIntegralRecord extends ClientModel {

    private String usedValue;
    private String imgUrl;
    private String mallName;
    private String mallId;
    private int acType;

    public int getAcType() {
        return acType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public String getUsedValue() {
        return usedValue;
    }

    public void setAcType(int acType) {
        this.acType = acType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setUsedValue(String usedValue) {
        this.usedValue = usedValue;
    }
}
