/*
 * Carries only the store id whose home page is requested, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 店铺首页.
 */
public class GetStoreIndexReq extends BaseReq {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
