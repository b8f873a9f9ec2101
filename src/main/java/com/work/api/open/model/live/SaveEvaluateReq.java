/*
 * Request bean carrying a conversation ID, a referenced user ID, the item's own ID and parent ID,
 * a deletion marker and a remark. Every value is stored as given, with no checks here.
 */
package com.work.api.open.model.live;

public class SaveEvaluateReq extends BaseLiveReq {
    private String conversationId;
    private String refUserId;
    /**
     * id and parentId stay null unless set; no getter replaces them with a default.
     */
    private String id;
    private String parentId;
    /**
     * A primitive int that reads 0 until setIsDeleted is called, so an unset marker is the same as
     * 0.
     */
    private int isDeleted;
    private String remark;

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
