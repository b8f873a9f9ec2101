/*
 * Serializable message model for the live room, carrying chat text, sender identity, gift details,
 * an optional product and room statistics. SocketManager fills it and converts it to JSON for the
 * socket, and the gift views read sender and gift fields from it.
 */
package com.talretro.app.widget.live;

import java.io.Serializable;

public class SocketMode implements Serializable {
    private String count;
    /**
     * Defaults to 0 when never set, as do flag and liveTime.
     */
    private int eventType;

    /**
     * SocketManager.sendMessage fills it from the sender's role group.
     */
    private int flag;
    private String giftGifUrl;
    /**
     * Together with userId, the key GiftLinearLayout uses to count repeats of the same gift from
     * the same sender.
     */
    private String giftId;
    /**
     * Image URL that GiftFrameLayout loads for the gift; it rejects values shorter than five
     * characters.
     */
    private String giftPicUrl;
    private String giftType;
    private String income;
    private long liveTime;
    private String message;
    private String photo;
    /**
     * Filled by sendProductMessage when a product is given; null otherwise.
     */
    private Product product;
    private String realName;
    /**
     * Holds the host's user id for product messages and the given room number for chat messages.
     */
    private String room;
    private String totalVotes;
    private String userCode;
    /**
     * Also stored as the tag of the slot showing this sender's gift, so GiftLinearLayout needs it
     * non-null.
     */
    private String userId;
    private String userName;
    private String userPhoto;
    private String watchCount;

    public String getCount() {
        return count;
    }

    public int getEventType() {
        return eventType;
    }

    public int getFlag() {
        return flag;
    }

    public String getGiftGifUrl() {
        return giftGifUrl;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    public String getGiftType() {
        return giftType;
    }

    public String getIncome() {
        return income;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public String getMessage() {
        // Null reads as an empty string so views can set it as text directly; getUserName does the
        // same.
        return message == null ? "" : message;
    }

    public String getPhoto() {
        return photo;
    }

    public Product getProduct() {
        return product;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoom() {
        return room;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGiftGifUrl(String giftGifUrl) {
        this.giftGifUrl = giftGifUrl;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }
}
