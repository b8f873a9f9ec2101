/*
 * Advert item shown in multi-type lists. It holds image and link URLs, a title, area and type
 * codes and a company name, and it takes its item type and span from MultipleModel. Unknown JSON
 * properties are ignored. getComName reshapes the stored name on read, so the value stored by
 * setComName differs from the value returned.
 */
package com.work.api.open.model.client;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenAdvert extends MultipleModel {

    private String comName;
    private int adArea;
    private String areaName;
    private String imageUrl;
    private String jumpUrl;
    private String linkUrl;
    private int liveType;
    private int opreateType;
    private String picurl;
    private String position;
    private String refid;
    private String shortName;
    private String title;

    public int getAdArea() {
        return adArea;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the name with a line break between every character, for vertical display.
     */
    public String getComName() {
        // A null or empty name returns an empty string instead of null, so callers can pass the
        // result straight to a text view.
        if (TextUtils.isEmpty(comName)) {
            return "";
        }
        // The buffer is local to this call and rebuilt on every read.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < comName.length(); i++) {
            stringBuffer.append(comName.charAt(i));
            // No break follows the last character, so there is no trailing newline: for ABC the
            // loop appends A, newline, B, newline, C, which gives three lines.
            if (i != comName.length() - 1) {
                stringBuffer.append("\n");
            }
        }
        return stringBuffer.toString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getOpreateType() {
        return opreateType;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPosition() {
        return position;
    }

    public String getRefid() {
        return refid;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTitle() {
        return title;
    }

    public void setAdArea(int adArea) {
        this.adArea = adArea;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Stores the name unchanged; the line breaks are added only when it is read.
     */
    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOpreateType(int opreateType) {
        this.opreateType = opreateType;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
