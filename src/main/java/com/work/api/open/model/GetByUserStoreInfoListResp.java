/*
 * Holds one store record made of strings, ints, two double coordinates and a list of OpenImage,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that order
 * with matching readString, readInt, readDouble and readList calls. A mismatch in type or position
 * would shift every later value. The image list is written with writeList and refilled into a
 * fresh ArrayList using OpenImage's class loader. Getters and setters are plain field access with
 * no defaults.
 */
package com.work.api.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.work.api.open.model.client.OpenImage;

import java.util.ArrayList;
import java.util.List;

/**
 *  @功能描述: 获取我的店铺列表
 */
public class GetByUserStoreInfoListResp extends BaseResp implements Parcelable {

    private String address;
    private String areaCode;
    private int commonCount;
    private String contactName;
    private String contactPhone;
    private String industryId;
    private String industryName;
    /**
     * The coordinates are parceled as longitude first and then latitude, the reverse of their
     * declaration order.
     */
    private double latitude;
    private String logoUrl;
    private double longitude;
    private String managePhone;
    private String mallCenter;
    private String serviceUser;
    /**
     * Null before it is set. After unparceling it is the ArrayList created in the constructor, so
     * it is not null there.
     */
    private List<OpenImage> shopImg;
    private String storeCode;
    private String storeId;
    private String storeName;
    private int storeStatus;
    private String storeType;
    private int sumSalesVolume;
    private String summary;
    private String userId;
    /**
     * Factory Android uses to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GetByUserStoreInfoListResp> CREATOR = new Creator<GetByUserStoreInfoListResp>() {
        @Override
        public GetByUserStoreInfoListResp createFromParcel(Parcel source) {
            return new GetByUserStoreInfoListResp(source);
        }

        @Override
        public GetByUserStoreInfoListResp[] newArray(int size) {
            return new GetByUserStoreInfoListResp[size];
        }
    };

    public GetByUserStoreInfoListResp() {
    }

    /**
     * Each read must match the type and position of the corresponding write. If storeStatus were
     * written after industryId but still read before it, readInt would consume the bytes of the
     * industryId string, and every later field would be wrong.
     */
    protected GetByUserStoreInfoListResp(Parcel in) {
        this.storeId = in.readString();
        this.storeCode = in.readString();
        this.userId = in.readString();
        this.mallCenter = in.readString();
        this.managePhone = in.readString();
        this.storeName = in.readString();
        this.logoUrl = in.readString();
        this.storeType = in.readString();
        // storeStatus is the only int among the leading fields. It sits between storeType and
        // industryId on both sides.
        this.storeStatus = in.readInt();
        this.industryId = in.readString();
        this.industryName = in.readString();
        this.areaCode = in.readString();
        this.address = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.summary = in.readString();
        this.serviceUser = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        // A new list is created first because readList adds elements into the list it is given
        // rather than returning one.
        this.shopImg = new ArrayList<OpenImage>();
        // OpenImage's class loader is passed so the element classes can be resolved when they are
        // read back.
        in.readList(this.shopImg, OpenImage.class.getClassLoader());
        // commonCount and sumSalesVolume come after the list, so they are read correctly only if
        // readList consumes exactly what writeList produced.
        this.commonCount = in.readInt();
        this.sumSalesVolume = in.readInt();
    }


    /**
     * Returns 0, meaning no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must be added
        // at the same position and with the same type there.
        dest.writeString(this.storeId);
        dest.writeString(this.storeCode);
        dest.writeString(this.userId);
        dest.writeString(this.mallCenter);
        dest.writeString(this.managePhone);
        dest.writeString(this.storeName);
        dest.writeString(this.logoUrl);
        dest.writeString(this.storeType);
        dest.writeInt(this.storeStatus);
        dest.writeString(this.industryId);
        dest.writeString(this.industryName);
        dest.writeString(this.areaCode);
        dest.writeString(this.address);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.summary);
        dest.writeString(this.serviceUser);
        // Longitude is written before latitude, and the constructor reads them in that same order.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        // The list is written through writeList, which pairs with the readList call in the
        // constructor.
        dest.writeList(this.shopImg);
        dest.writeInt(this.commonCount);
        dest.writeInt(this.sumSalesVolume);
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getCommonCount() {
        return commonCount;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getManagePhone() {
        return managePhone;
    }

    public String getMallCenter() {
        return mallCenter;
    }

    public String getServiceUser() {
        return serviceUser;
    }

    /**
     * Returns the stored list itself, so changes made by a caller alter this object.
     */
    public List<OpenImage> getShopImg() {
        return shopImg;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public String getStoreType() {
        return storeType;
    }

    public int getSumSalesVolume() {
        return sumSalesVolume;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCommonCount(int commonCount) {
        this.commonCount = commonCount;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    public void setMallCenter(String mallCenter) {
        this.mallCenter = mallCenter;
    }

    public void setServiceUser(String serviceUser) {
        this.serviceUser = serviceUser;
    }

    public void setShopImg(List<OpenImage> shopImg) {
        this.shopImg = shopImg;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setSumSalesVolume(int sumSalesVolume) {
        this.sumSalesVolume = sumSalesVolume;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
