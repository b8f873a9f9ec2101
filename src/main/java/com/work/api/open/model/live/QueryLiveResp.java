/*
 * Response bean describing a live room's settings: conversation ID and title, a flag, a cover
 * path, a category ID, an area code, a type and a merchant password. It adds no logic; each getter
 * returns its field as stored.
 */
package com.work.api.open.model.live;

public class QueryLiveResp extends BaseLiveResp {
    private String conversationID;
    private String conversationTitle;
    /**
     * flag and type are primitive ints and read 0 when the payload omits them.
     */
    private int flag;
    private String liveRoomCoverPath;
    private String anchorCateId;
    /**
     * An Integer that can be null, unlike the int areaCode in OnLiveReq. Passing a null value into
     * OnLiveReq.setAreaCode(int) throws NullPointerException, so check for null before copying it
     * across.
     */
    private Integer areaCode;
    private int type;
    private String merchantPassword;

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public int getFlag() {
        return flag;
    }

    public String getLiveRoomCoverPath() {
        return liveRoomCoverPath;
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

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLiveRoomCoverPath(String liveRoomCoverPath) {
        this.liveRoomCoverPath = liveRoomCoverPath;
    }

    public void setMerchantPassword(String merchantPassword) {
        this.merchantPassword = merchantPassword;
    }

    public void setType(int type) {
        this.type = type;
    }
}
