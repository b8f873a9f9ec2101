/*
 * Carries one store's placement data (floor, house number, area codes, contact and industry
 * fields) for Jackson to map to and from JSON through the getter and setter pairs. It holds no
 * logic: each setter stores its argument as given and each getter returns it, so the object is a
 * mutable container shared by whoever holds it. It declares no ignoreUnknown annotation of its
 * own, so how unmatched JSON keys are handled depends on the mapper settings and on the
 * ClientModel superclass.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

public class OpenFloorStore extends ClientModel {

    private String floorId;
    private String houseNumId;
    /**
     * areaCode is a String here, whereas OpenFloor types its areaCode as Object; code copying
     * between the two must convert explicitly.
     */
    private String areaCode;
    private String contactName;
    private String address;
    private String storeId;
    private String summary;
    private String storeCode;
    private String contactPhone;
    private String storeName;
    private String floorName;
    private String houseNumAreaCode;
    private String houseNumName;
    private String industryId;
    private String logoUrl;
    private String industrys;
    private String floorAreaCode;
    /**
     * Held as int: an absent JSON value leaves 0, indistinguishable from a real rate of zero, and
     * no range check applies to what the setter stores.
     */
    private int brokerageRate;
    /**
     * Also an int defaulting to 0; this class defines no meaning for its values, so callers decide
     * what each number stands for.
     */
    private int storeType;

    /**
     * Returns null when the JSON carried no address, as every String getter here does for its
     * field.
     */
    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getBrokerageRate() {
        return brokerageRate;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getFloorAreaCode() {
        return floorAreaCode;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getHouseNumAreaCode() {
        return houseNumAreaCode;
    }

    public String getHouseNumId() {
        return houseNumId;
    }

    public String getHouseNumName() {
        return houseNumName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustrys() {
        return industrys;
    }

    public String getLogoUrl() {
        return logoUrl;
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

    public int getStoreType() {
        return storeType;
    }

    public String getSummary() {
        return summary;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Stores the value unchecked; a negative or very large rate is kept as given.
     */
    public void setBrokerageRate(int brokerageRate) {
        this.brokerageRate = brokerageRate;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setFloorAreaCode(String floorAreaCode) {
        this.floorAreaCode = floorAreaCode;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setHouseNumAreaCode(String houseNumAreaCode) {
        this.houseNumAreaCode = houseNumAreaCode;
    }

    public void setHouseNumId(String houseNumId) {
        this.houseNumId = houseNumId;
    }

    public void setHouseNumName(String houseNumName) {
        this.houseNumName = houseNumName;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
