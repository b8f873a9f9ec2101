/*
 * Asks for the detail of a merchant's live session, identified by conversationId, along with the
 * shared BaseLiveReq fields.
 */
package com.work.api.open.model.live;

/**
 * 商家直播详情.
 */
public class GetLiveBusinessDetailReq extends BaseLiveReq {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
