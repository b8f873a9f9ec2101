/*
 * Names, by addressId, the saved address to make the default; a null id is passed on unchecked.
 */
package com.work.api.open.model;

/**
 * 设置默认地址.
 */
public class UpdateAddressDefaultReq extends BaseReq {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
