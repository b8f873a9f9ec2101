/*
 * Request bean for starting a broadcast. It carries a category ID, a title, a type, a merchant
 * password, map coordinates and an area given both as three numeric codes and as a full name. No
 * value is checked or derived here; each setter stores its argument as given.
 */
package com.work.api.open.model.live;

/**
 * 主播上播
 */
public class OnLiveReq extends BaseLiveReq {
    private String anchorCateId;
    private String conversationTitle;
    /**
     * A primitive int, so it has no unset state and reads 0 until setType is called. This differs
     * from LivePageReq, whose Integer type stays null.
     */
    private int type;
    private String merchantPassword;
    /**
     * Longitude and latitude are kept as Strings, so they pass on as text with no numeric parsing
     * or range check in this class.
     */
    private String longitude;
    private String latitude;
    /**
     * The three area codes are ints that default to 0. QueryLiveResp holds areaCode as a nullable
     * Integer, so copying a null from it into setAreaCode(int) throws NullPointerException on
     * unboxing.
     */
    private int areaCode;
    private String areaFullName;
    private int areaCodeCity;
    private int areaCodeTown;

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public int getAreaCodeCity() {
        return areaCodeCity;
    }

    public int getAreaCodeTown() {
        return areaCodeTown;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMerchantPassword() {
        return merchantPassword;
    }

    public int getType() {
        return type;
    }

    public void setAnchorCateId(String anchorCateId) {
        this.anchorCateId = anchorCateId;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaCodeCity(int areaCodeCity) {
        this.areaCodeCity = areaCodeCity;
    }

    public void setAreaCodeTown(int areaCodeTown) {
        this.areaCodeTown = areaCodeTown;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerchantPassword(String merchantPassword) {
        this.merchantPassword = merchantPassword;
    }

    public void setType(int type) {
        this.type = type;
    }
}
