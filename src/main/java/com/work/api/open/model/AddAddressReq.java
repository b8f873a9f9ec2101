/*
 * Request carrying a new shipping address as five independent String fields: area code, consignee,
 * detail address, phone number and post code. No field is validated or trimmed here. Each setter
 * stores the value as given, and each getter returns it unchanged, with null until it is set.
 */
package com.work.api.open.model;

public class AddAddressReq extends BaseReq {
    private String areaCode;
    private String consignee;
    private String detailAddress;
    private String phoneNumber;
    private String postCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
