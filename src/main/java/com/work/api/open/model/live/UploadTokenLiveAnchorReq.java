/*
 * Request carrying a title and a location, on top of BaseLiveReq. The location is given as three
 * area codes at different levels plus a full address name. The codes are separate Strings, so the
 * class does not check that the city and town codes fall under the given area code.
 */
package com.work.api.open.model.live;

public class UploadTokenLiveAnchorReq extends BaseLiveReq {

    /**
     * 标题
     */
    private String title;

    /**
     * 地区码
     */
    private String areaCode;

    /**
     * 地区码(城市)
     */
    private String areaCodeCity;

    /**
     * 地区码（乡镇）
     */
    private String areaCodeTown;

    /**
     * 地址全名
     */
    private String areaFullName;

    private boolean toMap4;

    /**
     * Returned as set; nothing here derives it from the city or town code.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaCodeCity() {
        return areaCodeCity;
    }

    public String getAreaCodeTown() {
        return areaCodeTown;
    }

    /**
     * The full name is stored on its own and is not built from the codes.
     */
    public String getAreaFullName() {
        return areaFullName;
    }

    public String getTitle() {
        return title;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaCodeCity(String areaCodeCity) {
        this.areaCodeCity = areaCodeCity;
    }

    public void setAreaCodeTown(String areaCodeTown) {
        this.areaCodeTown = areaCodeTown;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
