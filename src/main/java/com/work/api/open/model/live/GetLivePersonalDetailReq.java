/*
 * Asks for the detail of a personal live session, identified by conversationId, along with the
 * shared BaseLiveReq fields.
 */
package com.work.api.open.model.live;

/**
 * 个人直播详情.
 */
public class GetLivePersonalDetailReq extends BaseLiveReq {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
