package com.work.api.open.model.live;

/**
 * 观看时长上报, repeated every two minutes while watching: type 1 on resume, 2 for each repeat.
 */
public class OnLineTimeReq extends BaseLiveReq {
    private String conversationId;
    private int type;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
