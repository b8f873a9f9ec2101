/*
 * A signing record made of flat string fields plus an int status, passed between Android
 * components as a Parcelable. writeToParcel writes eleven strings, then the status int, then
 * signUserAccount. The Parcel constructor must read in exactly that order. Adding a field means
 * appending it in the same position on both sides.
 */
package com.work.api.open.model.client.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.http.network.model.ClientModel;

/**
 * 签约
 */
public class OpenSign extends ClientModel implements Parcelable {
    /**
     * The getter and setter use this same spelling, so renaming the field means renaming both
     * accessors and every caller.
     */
    private String sginId;
    private String authCode;
    private String merchantId;
    private String storeName;
    private String logoUrl;
    private String userId;
    private String signUserId;
    /**
     * These times are kept as plain strings. No format is checked or parsed here.
     */
    private String startTime;
    private String endTime;
    private String createTime;
    private String updateTime;
    /**
     * Stays 0 when never set, because it is a primitive int.
     */
    private int    status;
    private String signUserAccount;

    public OpenSign() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order. The constructor below must mirror this sequence
        // exactly.
        dest.writeString(this.sginId);
        dest.writeString(this.authCode);
        dest.writeString(this.merchantId);
        dest.writeString(this.storeName);
        dest.writeString(this.logoUrl);
        dest.writeString(this.userId);
        dest.writeString(this.signUserId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // The int sits between updateTime and signUserAccount. Moving it on only one side would
        // make the reader consume its bytes as part of a string.
        dest.writeInt(this.status);
        dest.writeString(this.signUserAccount);
    }

    /**
     * Called only through CREATOR.createFromParcel. Each read matches the write at the same
     * position in writeToParcel.
     */
    protected OpenSign(Parcel in) {
        this.sginId = in.readString();
        this.authCode = in.readString();
        this.merchantId = in.readString();
        this.storeName = in.readString();
        this.logoUrl = in.readString();
        this.userId = in.readString();
        this.signUserId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.status = in.readInt();
        this.signUserAccount = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field, which rebuilds instances from a Parcel.
     */
    public static final Creator<OpenSign> CREATOR = new Creator<OpenSign>() {
        @Override
        public OpenSign createFromParcel(Parcel source) {
            return new OpenSign(source);
        }

        @Override
        public OpenSign[] newArray(int size) {
            // Returns an array whose slots are all null. Android fills them when it unparcels
            // arrays.
            return new OpenSign[size];
        }
    };

    public String getAuthCode() {
        return authCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSginId() {
        return sginId;
    }

    public String getSignUserAccount() {
        return signUserAccount;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSginId(String sginId) {
        this.sginId = sginId;
    }

    public void setSignUserAccount(String signUserAccount) {
        this.signUserAccount = signUserAccount;
    }


    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
