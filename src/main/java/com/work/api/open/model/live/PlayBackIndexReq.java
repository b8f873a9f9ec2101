/*
 * Asks for the detail of a replay, identified by conversationId, on top of the shared BaseLiveReq
 * fields.
 */
package com.work.api.open.model.live;

/**
 * 回放详情.
 */
public class PlayBackIndexReq extends BaseLiveReq {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
