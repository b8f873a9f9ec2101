/*
 * Holds one product's details as the server returns them, together with its store's data, images,
 * coupons and spec entries, so the object can be passed between Android components. Jackson fills
 * the fields through the setters and skips JSON keys that have no matching property. Parcel stores
 * values without names, so writeToParcel and the Parcel constructor must handle the same fields in
 * the same order and with the same types. CREATOR is the entry point Android uses to rebuild an
 * instance, and it delegates to that constructor. Only fields declared in this class go into the
 * parcel; nothing is written for BaseResp.
 */
package com.work.api.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenArrayNode;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenImage;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown lets deserialization succeed when the response has keys with no field here, so the
 * server can add keys without breaking this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductDetailsResp extends BaseResp implements Parcelable {
    /**
     * Plain String fields are null until Jackson or a setter assigns them; writeString and
     * readString keep that null across a parcel round trip.
     */
    private String productKeyword;
    private String areaCode;
    private String createUserId;

    /**
     * These accessors sit above the field they use, which has no effect; the field order that
     * matters is the order in writeToParcel and the Parcel constructor.
     */
    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    private String detailsUrl;
    /**
     * minUnitPrice and maxUnitPrice are doubles, while price below stays a String exactly as
     * received, and this class never converts one into the other.
     */
    private double minUnitPrice;
    private String simpleDesc;
    private double freight;
    /**
     * isUnion, freeFreight, isDeleted and isCollect are ints, not booleans; when the JSON lacks
     * the key they keep the primitive default 0.
     */
    private int isUnion;
    private String remark;
    private String categoryName;
    private String productName;
    private double maxUnitPrice;
    private int freeFreight;
    private String industryId;
    private int isDeleted;
    /**
     * Kept as text, so any number formatting from the server is passed on unchanged.
     */
    private String price;
    private int versionNo;
    private int stockNum;
    private String storeName;
    private String storeAreaCode;
    private String industryName;
    private String productId;
    private int productStatus;
    private String updateTime;
    private String storeId;
    private String createTime;
    private int gainIntegral;
    private String brandId;
    private int sellCount;
    private String storeAreaName;
    private String storeRemark;
    private int priceCount;
    private String categoryId;
    private int isCollect;
    /**
     * The three lists are null when their JSON key is missing; how each one survives a parcel
     * depends on the calls used in writeToParcel.
     */
    private List<OpenImage> images;
    private List<OpenCoupon> couponList;
    /**
     * The JSON key "spec" is read into arrayNode, and the getArrayNode and setArrayNode pair is
     * bound to that same key. Renaming the field or its accessors leaves the "spec" binding in
     * place, but changing the annotation value stops the list from loading.
     */
    @JsonProperty("spec")
    private List<OpenArrayNode> arrayNode;

    /**
     * Store coordinates are stored as doubles, so a missing value reads back as 0.0, not null.
     */
    private double storeLongitude;
    private double storeLatitude;
    /**
     * Each rating level is an int paired with a separate name String from the response, and
     * nothing here keeps the two consistent.
     */
    private int serviceLevel;
    private String serviceLevelName;
    private int logisticsLevel;
    private String logisticsLevelName;
    private int describeLevel;
    private String describeLevelName;
    private String storeAddress;
    private int collectCount;
    private String storePhone;
    private int storeTheNewCount;
    private int storeProductCount;
    private String storeLogoUrl;

    private String logoUrl;
    private String contactPhone;

    private String videoUrl;


    private String useScale;

    private String buyScale;

    private String productTj;


    private String mapId;


    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getProductTj() {
        return productTj;
    }

    public void setProductTj(String productTj) {
        this.productTj = productTj;
    }

    public String getUseScale() {
        return useScale;
    }

    public void setUseScale(String useScale) {
        this.useScale = useScale;
    }

    public String getBuyScale() {
        return buyScale;
    }

    public void setBuyScale(String buyScale) {
        this.buyScale = buyScale;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<OpenArrayNode> getArrayNode() {
        return arrayNode;
    }

    public void setArrayNode(List<OpenArrayNode> arrayNode) {
        this.arrayNode = arrayNode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public List<OpenCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<OpenCoupon> couponList) {
        this.couponList = couponList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getDescribeLevel() {
        return describeLevel;
    }

    public void setDescribeLevel(int describeLevel) {
        this.describeLevel = describeLevel;
    }

    public String getDescribeLevelName() {
        return describeLevelName;
    }

    public void setDescribeLevelName(String describeLevelName) {
        this.describeLevelName = describeLevelName;
    }

    public int getFreeFreight() {
        return freeFreight;
    }

    public void setFreeFreight(int freeFreight) {
        this.freeFreight = freeFreight;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getGainIntegral() {
        return gainIntegral;
    }

    public void setGainIntegral(int gainIntegral) {
        this.gainIntegral = gainIntegral;
    }

    public List<OpenImage> getImages() {
        return images;
    }

    public void setImages(List<OpenImage> images) {
        this.images = images;
    }

    /**
     * The field is a String but the getter is declared as Object, so callers must cast or call
     * toString before using String methods. The setter still takes a String.
     */
    public Object getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    /**
     * Same shape as getIndustryId: the String field is returned typed as Object.
     */
    public Object getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsUnion() {
        return isUnion;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public int getLogisticsLevel() {
        return logisticsLevel;
    }

    public void setLogisticsLevel(int logisticsLevel) {
        this.logisticsLevel = logisticsLevel;
    }

    public String getLogisticsLevelName() {
        return logisticsLevelName;
    }

    public void setLogisticsLevelName(String logisticsLevelName) {
        this.logisticsLevelName = logisticsLevelName;
    }

    public double getMaxUnitPrice() {
        return maxUnitPrice;
    }

    public void setMaxUnitPrice(double maxUnitPrice) {
        this.maxUnitPrice = maxUnitPrice;
    }

    public double getMinUnitPrice() {
        return minUnitPrice;
    }

    public void setMinUnitPrice(double minUnitPrice) {
        this.minUnitPrice = minUnitPrice;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceCount() {
        return priceCount;
    }

    public void setPriceCount(int priceCount) {
        this.priceCount = priceCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductKeyword() {
        return productKeyword;
    }

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getServiceLevelName() {
        return serviceLevelName;
    }

    public void setServiceLevelName(String serviceLevelName) {
        this.serviceLevelName = serviceLevelName;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreAreaCode() {
        return storeAreaCode;
    }

    public void setStoreAreaCode(String storeAreaCode) {
        this.storeAreaCode = storeAreaCode;
    }

    public String getStoreAreaName() {
        return storeAreaName;
    }

    public void setStoreAreaName(String storeAreaName) {
        this.storeAreaName = storeAreaName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public double getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(double storeLatitude) {
        this.storeLatitude = storeLatitude;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }

    public double getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(double storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public int getStoreProductCount() {
        return storeProductCount;
    }

    public void setStoreProductCount(int storeProductCount) {
        this.storeProductCount = storeProductCount;
    }

    public String getStoreRemark() {
        return storeRemark;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

    public int getStoreTheNewCount() {
        return storeTheNewCount;
    }

    public void setStoreTheNewCount(int storeTheNewCount) {
        this.storeTheNewCount = storeTheNewCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productKeyword);
        dest.writeString(this.areaCode);
        dest.writeString(this.createUserId);
        dest.writeString(this.detailsUrl);
        dest.writeDouble(this.minUnitPrice);
        dest.writeString(this.simpleDesc);
        dest.writeDouble(this.freight);
        dest.writeInt(this.isUnion);
        dest.writeString(this.remark);
        dest.writeString(this.categoryName);
        dest.writeString(this.productName);
        dest.writeDouble(this.maxUnitPrice);
        dest.writeInt(this.freeFreight);
        dest.writeString(this.industryId);
        dest.writeInt(this.isDeleted);
        dest.writeString(this.price);
        dest.writeInt(this.versionNo);
        dest.writeInt(this.stockNum);
        dest.writeString(this.storeName);
        dest.writeString(this.storeAreaCode);
        dest.writeString(this.industryName);
        dest.writeString(this.productId);
        dest.writeInt(this.productStatus);
        dest.writeString(this.updateTime);
        dest.writeString(this.storeId);
        dest.writeString(this.createTime);
        dest.writeInt(this.gainIntegral);
        dest.writeString(this.brandId);
        dest.writeInt(this.sellCount);
        dest.writeString(this.storeAreaName);
        dest.writeString(this.storeRemark);
        dest.writeInt(this.priceCount);
        dest.writeString(this.categoryId);
        dest.writeInt(this.isCollect);
        // writeList writes each element as a typed value, so every element must be a type that
        // Parcel.writeValue accepts. A null list is written as length -1, and the constructor then
        // reads it back as an empty ArrayList, not null.
        dest.writeList(this.images);
        // writeTypedList writes only the elements' own data, with no class names, so the reading
        // side must supply OpenCoupon.CREATOR. A null list is written as -1 and comes back null
        // from createTypedArrayList.
        dest.writeTypedList(this.couponList);
        // Like images, this goes through writeList, so a null arrayNode also comes back as an
        // empty list.
        dest.writeList(this.arrayNode);
        dest.writeDouble(this.storeLongitude);
        dest.writeDouble(this.storeLatitude);
        dest.writeInt(this.serviceLevel);
        dest.writeString(this.serviceLevelName);
        dest.writeInt(this.logisticsLevel);
        dest.writeString(this.logisticsLevelName);
        dest.writeInt(this.describeLevel);
        dest.writeString(this.describeLevelName);
        dest.writeString(this.storeAddress);
        dest.writeInt(this.collectCount);
        dest.writeString(this.storePhone);
        dest.writeInt(this.storeTheNewCount);
        dest.writeInt(this.storeProductCount);
        dest.writeString(this.storeLogoUrl);
        dest.writeString(this.logoUrl);
        dest.writeString(this.contactPhone);
        dest.writeString(this.videoUrl);
        dest.writeString(this.useScale);
        dest.writeString(this.buyScale);
        dest.writeString(this.productTj);
        // mapId is the last value written, so it must also stay the last value read in the Parcel
        // constructor.
        dest.writeString(this.mapId);
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this constructor
     * is needed to keep plain construction, as Jackson uses, available.
     */
    public GetProductDetailsResp() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; each readString, readInt or
     * readDouble must line up with the matching write type. It is called through
     * CREATOR.createFromParcel.
     */
    protected GetProductDetailsResp(Parcel in) {
        this.productKeyword = in.readString();
        this.areaCode = in.readString();
        this.createUserId = in.readString();
        this.detailsUrl = in.readString();
        this.minUnitPrice = in.readDouble();
        this.simpleDesc = in.readString();
        this.freight = in.readDouble();
        this.isUnion = in.readInt();
        this.remark = in.readString();
        this.categoryName = in.readString();
        this.productName = in.readString();
        this.maxUnitPrice = in.readDouble();
        this.freeFreight = in.readInt();
        this.industryId = in.readString();
        this.isDeleted = in.readInt();
        this.price = in.readString();
        this.versionNo = in.readInt();
        this.stockNum = in.readInt();
        this.storeName = in.readString();
        this.storeAreaCode = in.readString();
        this.industryName = in.readString();
        this.productId = in.readString();
        this.productStatus = in.readInt();
        this.updateTime = in.readString();
        this.storeId = in.readString();
        this.createTime = in.readString();
        this.gainIntegral = in.readInt();
        this.brandId = in.readString();
        this.sellCount = in.readInt();
        this.storeAreaName = in.readString();
        this.storeRemark = in.readString();
        this.priceCount = in.readInt();
        this.categoryId = in.readString();
        this.isCollect = in.readInt();
        // readList adds into an existing list, so one is created first. The OpenImage class loader
        // is used to resolve the element classes recorded by writeList.
        this.images = new ArrayList<OpenImage>();
        in.readList(this.images, OpenImage.class.getClassLoader());
        // Returns null or a new list built with OpenCoupon.CREATOR, which matches the untyped
        // element data that writeTypedList wrote.
        this.couponList = in.createTypedArrayList(OpenCoupon.CREATOR);
        // Same pattern as images: a fresh list is filled by readList, so a null written on the
        // other side becomes an empty list.
        this.arrayNode = new ArrayList<OpenArrayNode>();
        in.readList(this.arrayNode, OpenArrayNode.class.getClassLoader());
        this.storeLongitude = in.readDouble();
        this.storeLatitude = in.readDouble();
        this.serviceLevel = in.readInt();
        this.serviceLevelName = in.readString();
        this.logisticsLevel = in.readInt();
        this.logisticsLevelName = in.readString();
        this.describeLevel = in.readInt();
        this.describeLevelName = in.readString();
        this.storeAddress = in.readString();
        this.collectCount = in.readInt();
        this.storePhone = in.readString();
        this.storeTheNewCount = in.readInt();
        this.storeProductCount = in.readInt();
        this.storeLogoUrl = in.readString();
        this.logoUrl = in.readString();
        this.contactPhone = in.readString();
        this.videoUrl = in.readString();
        this.useScale = in.readString();
        this.buyScale = in.readString();
        this.productTj = in.readString();
        this.mapId = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild parcelled instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GetProductDetailsResp> CREATOR = new Creator<GetProductDetailsResp>() {
        @Override
        public GetProductDetailsResp createFromParcel(Parcel source) {
            return new GetProductDetailsResp(source);
        }

        @Override
        public GetProductDetailsResp[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Android fills them
            // in when it reads typed arrays.
            return new GetProductDetailsResp[size];
        }
    };
}
