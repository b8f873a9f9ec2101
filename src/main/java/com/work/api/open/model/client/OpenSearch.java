/*
 * Serves both as a search request and as a flattened search hit. queryKey and queryName say what
 * to search for and how to sort, list carries grouped results, and the remaining fields describe a
 * product, its brand, a user and a store in one flat shape. Jackson fills it from JSON and skips
 * unknown properties, while the Parcelable side lets one instance pass between Android components.
 * writeToParcel and the Parcel constructor must walk the fields in exactly the same order with
 * matching types, because a Parcel stores no field names. CREATOR connects the two for the
 * platform.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenSearch extends ClientModel implements Parcelable {

    /**
     * queryKey : 关键字
     * queryName : 排序类型（默认1、销量3，价格4）
     * list : []
     * productId : 商品编码
     * versionNo : 乐观锁版本号
     * storeId : 店铺id
     * productName : 商品名称
     * productStatus : 商品状态：0下架，1上架
     * industryId : 行业id
     * categoryId : 分类id
     * detailsUrl : 商品详情链接
     * freeFreight : 免邮基数(满足基数内邮费为0)
     * freight : 基础邮费(金额为分)
     * isUnion : 是否参加分销：0参加分销，1不支持
     * productKeyword : 商品关键字：多个以逗号分开
     * simpleDesc : 简单描述
     * storeRemark : 店铺备注说明
     * createUserId : 创建人id
     * createTime : 创建时间
     * updateTime : 更新时间
     * isDeleted : 是否删除 1:是,0:否
     * remark : 备注
     * storeName : 店铺名称
     * industryName : 行业名称
     * categoryName : 分类名称
     */

    private String queryKey;
    /**
     * Held as a String even though the sort codes above are numbers, so a code travels as text,
     * for example "3". Nothing here checks it against those codes.
     */
    private String queryName;
    /**
     * Grouped results, where each OpenSearchProduct carries its own id, name, total and product
     * list. It is the only non-scalar field, and it crosses the Parcel as one generic list rather
     * than field by field.
     */
    private List<OpenSearchProduct> list;
    private String productId;
    private int versionNo;
    private String storeId;
    private String productName;
    private int productStatus;
    private String industryId;
    private String categoryId;
    private String detailsUrl;
    private int freeFreight;
    /**
     * freight and freeFreight are ints, while the unit prices below are doubles. Line their units
     * up before mixing the two in arithmetic, because this class converts nothing.
     */
    private int freight;
    private int isUnion;
    private String productKeyword;
    private String simpleDesc;
    private String storeRemark;
    private String createUserId;
    private String createTime;
    private String updateTime;
    private int isDeleted;
    private String remark;
    private String storeName;
    private String industryName;
    private String categoryName;

    /**
     * From here through storeCode the fields hold stock, price range, sales, brand, comment and
     * collect counts, and a user profile. Each is an independent scalar that is parcelled in
     * declaration order like the rest.
     */
    private int stockNum;
    /**
     * maxUnitPrice and minUnitPrice are set separately, and nothing here keeps the minimum at or
     * below the maximum.
     */
    private double maxUnitPrice;
    private double minUnitPrice;
    private int priceCount;
    private String brandId;
    private int sellCount;
    private String imageUrl;
    private String mallMapId;
    private String brandChinaName;
    private String brandEnName;
    private int commentCount;
    private int collectCount;
    private String userId;
    private String userCode;
    private String nickName;
    private String coverUrl;
    private int sex;
    private String photo;
    private int fansCount;
    private String storeCode;

    /**
     * From here through areaProvinceName the fields describe a store: type and status codes, the
     * area at three levels, contact details and a brokerage rate.
     */
    private String logoUrl;
    private int storeType;
    private int storeStatus;
    private String areaCode;
    private String areaName;
    private String address;
    private String contactName;
    private String contactPhone;
    private String summary;
    private String serviceUser;
    /**
     * Stored as an int, so a fractional value cannot be held. This class does not fix the scale.
     */
    private int brokerageRate;
    private String applyTime;
    private String areaCityCode;
    private String areaCityName;
    private String areaProvinceCode;
    private String areaProvinceName;

    /**
     * Held as one String; nothing in this class splits or parses it.
     */
    private String industrys;

    /**
     * No-argument constructor used by Jackson and by callers building a request. Strings start as
     * null, numbers as 0 or 0.0, and list starts as null rather than empty.
     */
    public OpenSearch() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. It reads 62 values, one per
     * field, in the same order and with the same types as they were written. A reader and writer
     * that disagree in order or type do not fail here but silently put values into the wrong
     * fields.
     */
    protected OpenSearch(Parcel in) {
        queryKey = in.readString();
        queryName = in.readString();
        // A fresh ArrayList is filled in place by readList. When the writer had a null list,
        // writeList stored a length of -1 and readList adds nothing, so the rebuilt object holds
        // an empty list where the original held null.
        list = new ArrayList<>();
        // The class loader of OpenSearchProduct is passed so that readList can resolve the class
        // of each element as it unmarshals it.
        in.readList(list, OpenSearchProduct.class.getClassLoader());
        productId = in.readString();
        versionNo = in.readInt();
        storeId = in.readString();
        productName = in.readString();
        productStatus = in.readInt();
        industryId = in.readString();
        categoryId = in.readString();
        detailsUrl = in.readString();
        freeFreight = in.readInt();
        freight = in.readInt();
        isUnion = in.readInt();
        productKeyword = in.readString();
        simpleDesc = in.readString();
        storeRemark = in.readString();
        createUserId = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        isDeleted = in.readInt();
        remark = in.readString();
        storeName = in.readString();
        industryName = in.readString();
        categoryName = in.readString();
        stockNum = in.readInt();
        // Both prices must be read with readDouble because they were written with writeDouble. A
        // readInt here would consume 4 of the 8 bytes, and every later field would be decoded from
        // the wrong offset.
        maxUnitPrice = in.readDouble();
        minUnitPrice = in.readDouble();
        priceCount = in.readInt();
        brandId = in.readString();
        sellCount = in.readInt();
        imageUrl = in.readString();
        mallMapId = in.readString();
        brandChinaName = in.readString();
        brandEnName = in.readString();
        commentCount = in.readInt();
        collectCount = in.readInt();
        userId = in.readString();
        userCode = in.readString();
        nickName = in.readString();
        coverUrl = in.readString();
        sex = in.readInt();
        photo = in.readString();
        fansCount = in.readInt();
        storeCode = in.readString();
        logoUrl = in.readString();
        storeType = in.readInt();
        storeStatus = in.readInt();
        areaCode = in.readString();
        areaName = in.readString();
        address = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        summary = in.readString();
        serviceUser = in.readString();
        brokerageRate = in.readInt();
        applyTime = in.readString();
        areaCityCode = in.readString();
        areaCityName = in.readString();
        areaProvinceCode = in.readString();
        areaProvinceName = in.readString();
        industrys = in.readString();
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so the platform needs no
     * special handling for this object's parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(queryKey);
        dest.writeString(queryName);
        // writeList stores the size and then each element through writeValue. Each
        // OpenSearchProduct in the list must therefore be a type writeValue accepts, such as
        // Parcelable or Serializable, or writing throws at runtime.
        dest.writeList(list);
        dest.writeString(productId);
        dest.writeInt(versionNo);
        dest.writeString(storeId);
        dest.writeString(productName);
        dest.writeInt(productStatus);
        dest.writeString(industryId);
        dest.writeString(categoryId);
        dest.writeString(detailsUrl);
        dest.writeInt(freeFreight);
        dest.writeInt(freight);
        dest.writeInt(isUnion);
        dest.writeString(productKeyword);
        dest.writeString(simpleDesc);
        dest.writeString(storeRemark);
        dest.writeString(createUserId);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(isDeleted);
        dest.writeString(remark);
        dest.writeString(storeName);
        dest.writeString(industryName);
        dest.writeString(categoryName);
        dest.writeInt(stockNum);
        // The two price doubles are written back to back, matching the two readDouble calls in the
        // constructor.
        dest.writeDouble(maxUnitPrice);
        dest.writeDouble(minUnitPrice);
        dest.writeInt(priceCount);
        dest.writeString(brandId);
        dest.writeInt(sellCount);
        dest.writeString(imageUrl);
        dest.writeString(mallMapId);
        dest.writeString(brandChinaName);
        dest.writeString(brandEnName);
        dest.writeInt(commentCount);
        dest.writeInt(collectCount);
        dest.writeString(userId);
        dest.writeString(userCode);
        dest.writeString(nickName);
        dest.writeString(coverUrl);
        dest.writeInt(sex);
        dest.writeString(photo);
        dest.writeInt(fansCount);
        dest.writeString(storeCode);
        dest.writeString(logoUrl);
        dest.writeInt(storeType);
        dest.writeInt(storeStatus);
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(address);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(summary);
        dest.writeString(serviceUser);
        dest.writeInt(brokerageRate);
        dest.writeString(applyTime);
        dest.writeString(areaCityCode);
        dest.writeString(areaCityName);
        dest.writeString(areaProvinceCode);
        dest.writeString(areaProvinceName);
        dest.writeString(industrys);
    }

    /**
     * Parcelable readers look up this static field to rebuild instances. createFromParcel hands
     * off to the Parcel constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<OpenSearch> CREATOR = new Creator<OpenSearch>() {
        @Override
        public OpenSearch createFromParcel(Parcel in) {
            return new OpenSearch(in);
        }

        @Override
        public OpenSearch[] newArray(int size) {
            return new OpenSearch[size];
        }
    };

    public String getQueryKey() {
        return queryKey;
    }

    public String getQueryName() {
        return queryName;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes results
     * changes this object. The result may be null on an instance built by Jackson or the
     * no-argument constructor, but never after a Parcel round trip.
     */
    public List<OpenSearchProduct> getList() {
        return list;
    }

    public String getProductId() {
        return productId;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public int getFreeFreight() {
        return freeFreight;
    }

    public int getFreight() {
        return freight;
    }

    public int getIsUnion() {
        return isUnion;
    }

    public String getProductKeyword() {
        return productKeyword;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public String getStoreRemark() {
        return storeRemark;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public double getMaxUnitPrice() {
        return maxUnitPrice;
    }

    public double getMinUnitPrice() {
        return minUnitPrice;
    }

    public int getPriceCount() {
        return priceCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getSellCount() {
        return sellCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMallMapId() {
        return mallMapId;
    }

    public String getBrandChinaName() {
        return brandChinaName;
    }

    public String getBrandEnName() {
        return brandEnName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getPhoto() {
        return photo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getStoreType() {
        return storeType;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getSummary() {
        return summary;
    }

    public String getServiceUser() {
        return serviceUser;
    }

    public int getBrokerageRate() {
        return brokerageRate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAreaCityCode() {
        return areaCityCode;
    }

    public String getAreaCityName() {
        return areaCityName;
    }

    public String getAreaProvinceCode() {
        return areaProvinceCode;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public String getIndustrys() {
        return industrys;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    /**
     * Stores the reference as given without copying it. Later changes made through the caller's
     * list show up here and in anything written afterwards by writeToParcel.
     */
    public void setList(List<OpenSearchProduct> list) {
        this.list = list;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setFreeFreight(int freeFreight) {
        this.freeFreight = freeFreight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setMaxUnitPrice(double maxUnitPrice) {
        this.maxUnitPrice = maxUnitPrice;
    }

    public void setMinUnitPrice(double minUnitPrice) {
        this.minUnitPrice = minUnitPrice;
    }

    public void setPriceCount(int priceCount) {
        this.priceCount = priceCount;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMallMapId(String mallMapId) {
        this.mallMapId = mallMapId;
    }

    public void setBrandChinaName(String brandChinaName) {
        this.brandChinaName = brandChinaName;
    }

    public void setBrandEnName(String brandEnName) {
        this.brandEnName = brandEnName;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setServiceUser(String serviceUser) {
        this.serviceUser = serviceUser;
    }

    public void setBrokerageRate(int brokerageRate) {
        this.brokerageRate = brokerageRate;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAreaCityCode(String areaCityCode) {
        this.areaCityCode = areaCityCode;
    }

    public void setAreaCityName(String areaCityName) {
        this.areaCityName = areaCityName;
    }

    public void setAreaProvinceCode(String areaProvinceCode) {
        this.areaProvinceCode = areaProvinceCode;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    /**
     * Like every setter in this class, it stores the value as given with no trimming, parsing or
     * null check.
     */
    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }
}
