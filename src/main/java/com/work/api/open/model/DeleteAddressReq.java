/*
 * Carries the id of the address to delete, as a String, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 删除地址.
 */
public class DeleteAddressReq extends BaseReq {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
