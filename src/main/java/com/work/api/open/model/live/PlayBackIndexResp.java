/*
 * Response bean describing a room for playback. It holds owner identity, title, image and stream
 * URLs, the area name and several counts and flags. Only two getters change the stored value:
 * getAreaFullName and getUserId replace missing values with defaults. Every other getter returns
 * its field as stored, null included.
 */
package com.work.api.open.model.live;

import android.text.TextUtils;

public class PlayBackIndexResp extends BaseLiveResp {
    private String merchantId;
    private String userCode;
    private String userId;
    private String title;
    private String headImageUrl;
    private String coverUrl;
    /**
     * The getter and setter use this same spelling, so a mapper that matches keys to accessor
     * names expects sationUrl exactly.
     */
    private String sationUrl;
    /**
     * The int fields here (type through govFlag) default to 0 when not set. foucsCount and
     * focusStatus are separate values with separate accessors.
     */
    private int type;
    private String roomCode;
    private String areaFullName;
    private int onlineCount;
    private int giftAmount;
    private int dz;
    private int foucsCount;
    private int focusStatus;
    private int isPraise;
    private int govFlag;
    private String nickName;

    public String getAreaFullName() {
        // TextUtils.isEmpty is true for null and for "", so both cases return the fixed text 火星,
        // and any non-empty value passes through. The field itself keeps the raw value, so code
        // that reads the field directly may still see null.
        return TextUtils.isEmpty(areaFullName)?"火星":areaFullName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDz() {
        return dz;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public int getFoucsCount() {
        return foucsCount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public int getGovFlag() {
        return govFlag;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getSationUrl() {
        return sationUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        // Only null is replaced by "", and an empty string passes through unchanged. Unlike
        // getAreaFullName, there is no placeholder text, so callers can rely on getting a non-null
        // value but must still handle "".
        return userId==null?"":userId;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDz(int dz) {
        this.dz = dz;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setFoucsCount(int foucsCount) {
        this.foucsCount = foucsCount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGovFlag(int govFlag) {
        this.govFlag = govFlag;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSationUrl(String sationUrl) {
        this.sationUrl = sationUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
