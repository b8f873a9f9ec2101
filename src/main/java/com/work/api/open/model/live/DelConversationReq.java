/*
 * Names, by conversationId, the live record to delete; the rest of the request comes from
 * BaseLiveReq.
 */
package com.work.api.open.model.live;

/**
 * 删除直播记录.
 */
public class DelConversationReq extends BaseLiveReq {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
