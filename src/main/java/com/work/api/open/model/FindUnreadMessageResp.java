/*
 * Response whose JSON "list" array Jackson binds to messages, a list of OpenUnreadMessage. The
 * getter hands back the stored list itself rather than a copy.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenUnreadMessage;

import java.util.List;

/**
 *  @功能描述: 获取未读消息
 */
public class FindUnreadMessageResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenUnreadMessage> messages;

    public List<OpenUnreadMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<OpenUnreadMessage> messages) {
        this.messages = messages;
    }
}
