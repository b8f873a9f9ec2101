/*
 * Carries the id of the store whose details are requested, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 店铺详情.
 */
public class GetByUserStoreInfoListReq extends BaseReq {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
