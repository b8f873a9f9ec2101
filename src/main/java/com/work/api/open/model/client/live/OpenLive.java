/*
 * Models one live session as the client sees it, mixing anchor profile, location, counters and
 * status fields in one Jackson bean that skips unknown keys. Most accessors pass values through,
 * but three getters derive their result. getLiveType and getType fall back to each other when one
 * is 0. getStatus falls back to conversationStatus while status still holds its -1 sentinel.
 * Setters always store the raw value, so these fallbacks apply only on reading, including when
 * Jackson serializes through the getters.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.work.api.open.model.client.MultipleModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenLive extends MultipleModel {
    /**
     * allWatchCount and watchCount are separate counters; no code links them.
     */
    private int allWatchCount; // 历史观看数
    private String anchorCateId; // 直播分类Id
    private int anchorCateType; // 直播类型
    /**
     * areaCode, areaCodeCity, areaCodeTown, areaName and areaFullName are independent strings;
     * none is built from the others here.
     */
    private String areaCode;
    private String areaCodeCity;
    private String areaCodeTown;
    private String areaFullName; // 地址全名
    private String areaName;
    private String conversationId;
    /**
     * Returned as stored by getConversationStatus, and also used by getStatus as the fallback
     * while status is -1.
     */
    private int conversationStatus; // 直播的状态
    private String conversationTitle;
    private String conversationUrl;//会话链接
    private String coverUrl;
    /**
     * Defaults to 0 when absent, so a missing distance reads the same as zero distance.
     */
    private double distance;
    private String endTime; // 直播结束时间
    private int eveluateNum; // 评论数量
    private int focusStatus;//用户对主播的关注状态，0：未关注，1：已关注
    /**
     * headImageUrl and photo both hold an image URL and are read separately; no getter falls back
     * from one to the other.
     */
    private String headImageUrl;// 头像
    private String imgUrl;
    private int isPraise; // 是否点赞 0 -> 未点赞 1-> 已点赞
    private String label; // 标签
    /**
     * getLiveType treats a stored 0 as unset and returns type instead, so 0 is reported only when
     * type is also 0.
     */
    private int liveType; // 直播类型 0 语音 1 视频
    private int minCount; // 时长
    private String nickName;//主播昵称
    private int onlineUserCount; // 在线用户
    private String photo;// 头像
    private int pl; // 直播平台类型 0 -> 三大直播 1-> 新人第一场
    private int platAuthStatus; // 平台审核状态 0 -> 未审核 1-> 审核通过 -1-> 审核失败
    /**
     * praiseNum and zan are separate counts; nothing here keeps them equal.
     */
    private int praiseNum; // 点赞数量
    private String sationUrl;//直播链接
    private int sex; // 性别
    private String signautre;
    private String startTime;
    /**
     * -1 is the "not set" sentinel given at construction. A JSON status key or setStatus replaces
     * it, and while it stays -1 getStatus reports conversationStatus.
     */
    private int status = -1; // 直播状态
    private String storeName; // 直播地址名称
    private String title; // 直播标题
    /**
     * type and liveType stand in for each other through their getters whenever one of them is 0.
     */
    private int type; // 直播类型
    private String userCode; // 直播的主播 edu 号码
    private String userId;//主播用户Id
    private int watchCount;//观看数
    private int zan;//点赞数
    public int getAllWatchCount() {
        return allWatchCount;
    }

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public int getAnchorCateType() {
        return anchorCateType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaCodeCity() {
        return areaCodeCity;
    }

    public String getAreaCodeTown() {
        return areaCodeTown;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public String getConversationUrl() {
        return conversationUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getDistance() {
        return distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEveluateNum() {
        return eveluateNum;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Example: liveType 0 and type 1 gives 1; liveType 2 and type 1 gives 2; both 0 gives 0.
     */
    public int getLiveType() {
        return liveType == 0 ? type : liveType;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPl() {
        return pl;
    }

    public int getPlatAuthStatus() {
        return platAuthStatus;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getSationUrl() {
        return sationUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSignautre() {
        return signautre;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Example: no status key and conversationStatus 2 gives 2; status 0 gives 0, because only -1
     * triggers the fallback. Jackson writes this derived value, so output read back stores
     * conversationStatus in status.
     */
    public int getStatus() {
        return status == -1 ? conversationStatus : status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Mirror of getLiveType: type 0 and liveType 1 gives 1. With one field set both getters report
     * the same value; with both nonzero and different, each reports its own.
     */
    public int getType() {
        return type == 0 ? liveType : type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getZan() {
        return zan;
    }

    public void setAllWatchCount(int allWatchCount) {
        this.allWatchCount = allWatchCount;
    }

    public void setAnchorCateId(String anchorCateId) {
        this.anchorCateId = anchorCateId;
    }

    public void setAnchorCateType(int anchorCateType) {
        this.anchorCateType = anchorCateType;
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

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public void setConversationUrl(String conversationUrl) {
        this.conversationUrl = conversationUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEveluateNum(int eveluateNum) {
        this.eveluateNum = eveluateNum;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the raw value; if type is 0, getType now returns this value too.
     */
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPl(int pl) {
        this.pl = pl;
    }

    public void setPlatAuthStatus(int platAuthStatus) {
        this.platAuthStatus = platAuthStatus;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSationUrl(String sationUrl) {
        this.sationUrl = sationUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignautre(String signautre) {
        this.signautre = signautre;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the raw value; passing -1 makes getStatus read conversationStatus again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
