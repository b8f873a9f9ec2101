/*
 * Carries the conversation id that receives the like, with a single getter and setter.
 */
package com.work.api.open.model;

/**
 * 点赞.
 */
public class SavePraiseReq extends BaseReq {
    private String conversationId;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
