/*
 * Request to overwrite one saved delivery address, where addressId selects the record and the five
 * other fields hold its new content.
 */
package com.work.api.open.model;

/**
 * 修改地址: the same fields as AddAddressReq plus the address id.
 */
public class UpdateAddressReq extends BaseReq {
    /**
     * Unlike the other fields, addressId identifies which address changes rather than supplying
     * new data.
     */
    private String addressId;
    /**
     * All six fields are plain strings with no validation here, so the format of the area code,
     * phone number and post code is left to the caller and the server.
     */
    private String areaCode;
    private String consignee;
    private String detailAddress;
    private String phoneNumber;
    private String postCode;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
