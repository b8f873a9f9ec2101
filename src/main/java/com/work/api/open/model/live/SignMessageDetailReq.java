/*
 * Request for the detail of one signing message, picked by messageId.
 */
package com.work.api.open.model.live;

/**
 * 签约消息详情.
 */
public class SignMessageDetailReq extends BaseLiveReq {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
