/*
 * Request for giving one or more gifts. It names the gifts by id, says whether the tap is part of
 * a streak and how many taps there were, and identifies the sender, receiver, conversation and
 * role group. Every value is a plain field with a getter and setter, so consistency between fields
 * is left to whoever builds and handles the request. For example, a streak count can be sent while
 * the streak flag is off.
 */
package com.work.api.open.model.live;

import java.util.List;

/**
 *
 * @Description: 礼物赠送req
 */

public class SendGiftTpReq extends BaseLiveReq {

    /**
     *礼物id集合
     */
    private List<String> giftIds;

    /**
     * 是否连续点
     */
    private int isContinuity;

    /**
     * 连击次数
     */
    private int continuityNum;

    /**
     * 礼物类型
     */
    private int type;

    /**
     * 发送人用户id
     */
    private String userId;

    /**
     * 发送人用户名
     */
    private String nickName;

    /**
     * 发送人头像
     */
    private String userPhoto;

    /**
     * 接收人用户id
     */
    private String toUserId;

    /**
     * 会话id
     */
    private String conversationId;

    /**
     * 角色组
     */
    private int rolegroup;

    /**
     * Read together with getIsContinuity; a count that is never set reads as 0.
     */
    public int getContinuityNum() {
        return continuityNum;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * A list of ids, so a single request can name several gifts.
     */
    public List<String> getGiftIds() {
        return giftIds;
    }

    /**
     * Stored as an int flag rather than a boolean; unset reads as 0.
     */
    public int getIsContinuity() {
        return isContinuity;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRolegroup() {
        return rolegroup;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setContinuityNum(int continuityNum) {
        this.continuityNum = continuityNum;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setGiftIds(List<String> giftIds) {
        this.giftIds = giftIds;
    }

    public void setIsContinuity(int isContinuity) {
        this.isContinuity = isContinuity;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRolegroup(int rolegroup) {
        this.rolegroup = rolegroup;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
