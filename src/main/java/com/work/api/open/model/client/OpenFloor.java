/*
 * Holds one floor or store listing record that Jackson fills from JSON through the setters and
 * reads back through the getters, with no logic beyond plain storage. Unknown JSON keys are
 * skipped instead of failing deserialization, so the server can add fields without breaking this
 * client. Most values, including times, coordinates and ids, are kept as raw strings, a few
 * counters and status values as int, and one selection flag as boolean. The instance is mutable
 * and shared with whoever holds it, and nothing here validates values.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * ignoreUnknown lets Jackson drop keys that have no matching property here; without it any extra
 * server field would throw during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenFloor extends ClientModel {
    private String parentId;

    private String userId;

    /**
     * Held as int, so a missing or null JSON value leaves it at 0 and callers cannot tell absence
     * from an explicit zero; the same holds for areaStatus and buyCount.
     */
    private int hasCommId;

    /**
     * Typed as Object so Jackson can store whatever shape the JSON carries, a string, a number, a
     * map or a list, following its default untyped mapping; callers must check the runtime type
     * before casting.
     */
    private Object areaCode;

    /**
     * Kept as text rather than a boolean or int, so whatever marker the server sends is stored
     * verbatim and callers compare the string.
     */
    private String deleted;

    private String entLegalPerson;

    private String logoUrl;

    private String sort;

    /**
     * Times stay as the server's text; nothing here parses or reformats them, so any comparison on
     * these strings is textual.
     */
    private String createTime;

    private String industryId;

    private String mapNameCode;

    private String floorCode;

    private String updateTime;
    private String industrys;

    private int areaStatus;

    private String detailAddress;

    private String mapName;

    private String businessTime;

    private String contactDept;
    private String commName;
    private String areaCodeCity;
    private String areaCodeTown;

    private String doorId;

    /**
     * Coordinates stay as strings; map or distance code has to parse them first, and a blank or
     * malformed value only fails at that point.
     */
    private String latitude;

    private String realUrl;

    private String mapId;

    private int buyCount;

    private String categoryId;

    private String longitude;

    private String licenseImg;

    private String contactPhone;

    private String mallPhone;

    private String storeName;
    /**
     * Under Jackson's default bean naming the isSelected()/setSelected() pair exposes this as a
     * property called "selected", not "isSelected", so JSON using the field's own name is treated
     * as unknown and ignored.
     */
    private boolean isSelected;

    private String detail;
    private String storeCode;

    private String contactName;
    private String storeId;

    private String status;

    private String imgUrl;

    public Object getAreaCode() {
        return areaCode;
    }

    public String getAreaCodeCity() {
        return areaCodeCity;
    }

    public String getAreaCodeTown() {
        return areaCodeTown;
    }

    public int getAreaStatus() {
        return areaStatus;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCommName() {
        return commName;
    }

    public String getContactDept() {
        return contactDept;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDoorId() {
        return doorId;
    }

    public String getEntLegalPerson() {
        return entLegalPerson;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public int getHasCommId() {
        return hasCommId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustrys() {
        return industrys;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMallPhone() {
        return mallPhone;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapNameCode() {
        return mapNameCode;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns false until setSelected stores true, as the field starts at the boolean default.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Accepts any object, including null; no conversion happens, so getAreaCode returns exactly
     * what was stored.
     */
    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaCodeCity(String areaCodeCity) {
        this.areaCodeCity = areaCodeCity;
    }

    public void setAreaCodeTown(String areaCodeTown) {
        this.areaCodeTown = areaCodeTown;
    }

    public void setAreaStatus(int areaStatus) {
        this.areaStatus = areaStatus;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public void setContactDept(String contactDept) {
        this.contactDept = contactDept;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setEntLegalPerson(String entLegalPerson) {
        this.entLegalPerson = entLegalPerson;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public void setHasCommId(int hasCommId) {
        this.hasCommId = hasCommId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMallPhone(String mallPhone) {
        this.mallPhone = mallPhone;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapNameCode(String mapNameCode) {
        this.mapNameCode = mapNameCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    /**
     * Assigns to the field without this., which works only because the parameter is named selected
     * and does not shadow isSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
