/*
 * One goods item shared by several list kinds, so each response fills only some of its fields and
 * the rest stay null or 0. Jackson fills it from JSON and skips unknown keys, and the object can
 * also cross screens as a Parcel. The Parcel constructor and writeToParcel must list all
 * thirty-one fields in the same order with matching kinds: fifteen strings, three doubles, four
 * strings, five ints, then four strings.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商品 (list item for goods, points goods, meals, favourites, live recommendations).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenProduct extends MultipleModel implements Parcelable {
    private String productId;
    /**
     * The productName and name fields are separate, a response may fill either, and nothing here
     * copies one into the other.
     */
    private String productName;
    private String name;
    private String productNo;
    private String storeId;
    private String storeName;
    private String industrys;
    private String mapName;
    private String specgroupId;
    /**
     * The imageUrl and productImageUrl fields are likewise independent image fields.
     */
    private String imageUrl;
    private String productImageUrl;
    private String detailsUrl;
    private String brandLogoUrl;
    private String brandChinaName;
    /**
     * The price field is a string, while minUnitPrice, unitPrice and cashPrice are doubles. The
     * string is passed on exactly as the server wrote it, but the doubles are parsed by Jackson
     * and read 0.0 when absent, so a real 0.0 cannot be told apart from a missing value.
     */
    private String price;
    private double minUnitPrice;
    private double unitPrice;
    private double cashPrice;
    /**
     * The productZk, pice, returnIntegral and returnPice fields are unparsed strings, so a caller
     * converting them must handle null and non-numeric text.
     */
    private String productZk;
    private String pice;
    private String returnIntegral;
    private String returnPice;
    /**
     * These five counters are ints and read 0 when the key is missing.
     */
    private int neednum;
    private int nums;
    private int currentNum;
    /**
     * The isNew field is an int flag, not a boolean, and only its raw value is kept.
     */
    private int isNew;
    private int buyCount;
    private String remark;
    private String createTime;
    /**
     * The beginTime and endTime values stay as strings, with no date parsing or ordering check
     * here.
     */
    private String beginTime;
    private String endTime;

    public OpenProduct() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The list view state kept by
     * MultipleModel (item type, span size) is not parcelled.
     */
    protected OpenProduct(Parcel in) {
        // Each read must mirror the matching write in writeToParcel. Reading a double where an int
        // was written, or skipping a field, shifts every later field.
        productId = in.readString();
        productName = in.readString();
        name = in.readString();
        productNo = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        industrys = in.readString();
        mapName = in.readString();
        specgroupId = in.readString();
        imageUrl = in.readString();
        productImageUrl = in.readString();
        detailsUrl = in.readString();
        brandLogoUrl = in.readString();
        brandChinaName = in.readString();
        price = in.readString();
        // These three readDouble calls pair with the three writeDouble calls, so changing a price
        // field's type would mean changing both sides.
        minUnitPrice = in.readDouble();
        unitPrice = in.readDouble();
        cashPrice = in.readDouble();
        productZk = in.readString();
        pice = in.readString();
        returnIntegral = in.readString();
        returnPice = in.readString();
        // These five readInt calls come in the same order as the five writeInt calls.
        neednum = in.readInt();
        nums = in.readInt();
        currentNum = in.readInt();
        isNew = in.readInt();
        buyCount = in.readInt();
        remark = in.readString();
        createTime = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Android finds CREATOR by name when rebuilding the object, and newArray serves typed arrays.
     */
    public static final Creator<OpenProduct> CREATOR = new Creator<OpenProduct>() {
        @Override
        public OpenProduct createFromParcel(Parcel in) {
            return new OpenProduct(in);
        }

        @Override
        public OpenProduct[] newArray(int size) {
            return new OpenProduct[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getIndustrys() {
        return industrys;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getBrandChinaName() {
        return brandChinaName;
    }

    public void setBrandChinaName(String brandChinaName) {
        this.brandChinaName = brandChinaName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getMinUnitPrice() {
        return minUnitPrice;
    }

    public void setMinUnitPrice(double minUnitPrice) {
        this.minUnitPrice = minUnitPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public String getProductZk() {
        return productZk;
    }

    public void setProductZk(String productZk) {
        this.productZk = productZk;
    }

    public String getPice() {
        return pice;
    }

    public void setPice(String pice) {
        this.pice = pice;
    }

    public String getReturnIntegral() {
        return returnIntegral;
    }

    public void setReturnIntegral(String returnIntegral) {
        this.returnIntegral = returnIntegral;
    }

    public String getReturnPice() {
        return returnPice;
    }

    public void setReturnPice(String returnPice) {
        this.returnPice = returnPice;
    }

    public int getNeednum() {
        return neednum;
    }

    public void setNeednum(int neednum) {
        this.neednum = neednum;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes run in the exact order the Parcel constructor reads them. Adding a field means
        // adding one write here and one read there at the same position.
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(name);
        dest.writeString(productNo);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(industrys);
        dest.writeString(mapName);
        dest.writeString(specgroupId);
        dest.writeString(imageUrl);
        dest.writeString(productImageUrl);
        dest.writeString(detailsUrl);
        dest.writeString(brandLogoUrl);
        dest.writeString(brandChinaName);
        dest.writeString(price);
        // The writeDouble call keeps the full double value, so prices come back from the Parcel
        // unchanged.
        dest.writeDouble(minUnitPrice);
        dest.writeDouble(unitPrice);
        dest.writeDouble(cashPrice);
        dest.writeString(productZk);
        dest.writeString(pice);
        dest.writeString(returnIntegral);
        dest.writeString(returnPice);
        dest.writeInt(neednum);
        dest.writeInt(nums);
        dest.writeInt(currentNum);
        dest.writeInt(isNew);
        dest.writeInt(buyCount);
        dest.writeString(remark);
        dest.writeString(createTime);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }
}
