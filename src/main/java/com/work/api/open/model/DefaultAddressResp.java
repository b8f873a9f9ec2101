/*
 * Holds one address record returned by the API in thirteen string fields and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. That order
 * differs from the declaration order, so both lists must be edited together. Only the fields
 * declared here go through the parcel. Getters and setters are plain field access with no checks
 * or defaults.
 */
package com.work.api.open.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultAddressResp extends BaseResp implements Parcelable {

    private String addressId;
    private String areaCode;
    private String areaName;
    private String consignee;
    private String createTime;
    private String detailAddress;
    private String isDefault;
    private String phoneNumber;
    private String postCode;
    private String telAreaCode;
    private String telExtension;
    private String telNumber;
    private String userId;
    /**
     * Factory Android uses to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<DefaultAddressResp> CREATOR = new Creator<DefaultAddressResp>() {

        @Override
        public DefaultAddressResp createFromParcel(Parcel source) {
            return new DefaultAddressResp(source);
        }

        @Override
        public DefaultAddressResp[] newArray(int size) {
            return new DefaultAddressResp[size];
        }
    };

    public DefaultAddressResp() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them, starting with telExtension and
     * ending with areaName. Parcel values carry no names, so swapping two reads would put, for
     * example, the consignee value into telAreaCode.
     */
    protected DefaultAddressResp(Parcel in) {
        telExtension = in.readString();
        consignee = in.readString();
        telAreaCode = in.readString();
        userId = in.readString();
        addressId = in.readString();
        areaCode = in.readString();
        isDefault = in.readString();
        phoneNumber = in.readString();
        telNumber = in.readString();
        createTime = in.readString();
        detailAddress = in.readString();
        postCode = in.readString();
        areaName = in.readString();
    }


    /**
     * Returns 0 because the parcel holds only strings and no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must be
        // written and read at the same position on both sides, or every later value shifts by one.
        dest.writeString(telExtension);
        dest.writeString(consignee);
        dest.writeString(telAreaCode);
        dest.writeString(userId);
        dest.writeString(addressId);
        dest.writeString(areaCode);
        dest.writeString(isDefault);
        dest.writeString(phoneNumber);
        dest.writeString(telNumber);
        dest.writeString(createTime);
        dest.writeString(detailAddress);
        dest.writeString(postCode);
        dest.writeString(areaName);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * isDefault is kept as a string and is neither parsed nor checked here.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getTelAreaCode() {
        return telAreaCode;
    }

    public String getTelExtension() {
        return telExtension;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setTelAreaCode(String telAreaCode) {
        this.telAreaCode = telAreaCode;
    }

    public void setTelExtension(String telExtension) {
        this.telExtension = telExtension;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
