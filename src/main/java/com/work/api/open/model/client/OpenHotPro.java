/*
 * Represents one product entry with its store, category, price range, stock and sales counters,
 * mapped to and from JSON by Jackson through the bean accessors. Each setter only stores its
 * argument and each getter only returns it, so the object carries no rules of its own and values
 * arrive exactly as the server sent them. Unknown keys are ignored during parsing, numeric
 * counters default to 0 when missing, and two industry fields keep raw, untyped JSON.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * Without ignoreUnknown any JSON key not declared below would make Jackson throw while reading the
 * response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenHotPro extends ClientModel {

    private String brandId;
    private String categoryId;
    private String categoryName;
    private String createTime;
    private String createUserId;
    private String detailsUrl;
    /**
     * freeFreight and freight are ints; a missing value reads as 0, and fractional amounts have no
     * representation here.
     */
    private int freeFreight;
    private int freight;
    private String imageUrl;
    /**
     * industryId and industryName are Object so they accept any JSON shape, a string, number, list
     * or map as Jackson's untyped mapping produces it; callers must check the type before use.
     */
    private Object industryId;
    private Object industryName;
    /**
     * Flags are kept as int rather than boolean; the getIsDeleted and getIsUnion accessor names
     * keep the JSON property names isDeleted and isUnion under Jackson's default naming.
     */
    private int isDeleted;
    private int isUnion;
    private String mallMapId;
    /**
     * Prices are doubles, so binary rounding applies: 0.1 + 0.2 sums to 0.30000000000000004, and
     * display or totals should round or convert to BigDecimal first. Nothing here keeps
     * minUnitPrice at or below maxUnitPrice.
     */
    private double maxUnitPrice;
    private double minUnitPrice;
    /**
     * priceCount, sellCount, stockNum and versionNo are plain ints set as received, with 0 meaning
     * either a real zero or an absent value.
     */
    private int priceCount;
    private String productId;
    private String productKeyword;
    private String productName;
    private int productStatus;
    private String remark;
    private int sellCount;
    private String simpleDesc;
    private int stockNum;
    private String storeId;
    private String storeName;
    private String storeRemark;
    private String updateTime;
    /**
     * Stored like any other field; nothing here compares or increments it.
     */
    private int versionNo;

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the untyped value as stored; under Jackson defaults a JSON number arrives as an
     * Integer, Long or Double and a JSON object as a Map.
     */
    public Object getIndustryId() {
        return industryId;
    }

    public Object getIndustryName() {
        return industryName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsUnion() {
        return isUnion;
    }

    public String getMallMapId() {
        return mallMapId;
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

    public String getProductId() {
        return productId;
    }

    public String getProductKeyword() {
        return productKeyword;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getRemark() {
        return remark;
    }

    public int getSellCount() {
        return sellCount;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreRemark() {
        return storeRemark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndustryId(Object industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(Object industryName) {
        this.industryName = industryName;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public void setMallMapId(String mallMapId) {
        this.mallMapId = mallMapId;
    }

    /**
     * Accepts any double, including NaN or negative values, without checks.
     */
    public void setMaxUnitPrice(double maxUnitPrice) {
        this.maxUnitPrice = maxUnitPrice;
    }

    public void setMinUnitPrice(double minUnitPrice) {
        this.minUnitPrice = minUnitPrice;
    }

    public void setPriceCount(int priceCount) {
        this.priceCount = priceCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreRemark(String storeRemark) {
        this.storeRemark = storeRemark;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }
}
