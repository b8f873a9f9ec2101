/*
 * Request that links a sign-up id to an activity message id and an int action type.
 */
package com.work.api.open.model.live;

public class SignWithMerchantReq extends BaseLiveReq {

    /** 活动消息id */
    private String messageId;
    /** 报名id */
    private String signId;
    /** 参与动作 */
    private int actionType;

    /**
     * The action type is a bare int; an unset value reads as 0.
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * The message id and sign id are independent Strings, and neither is checked for null.
     */
    public String getMessageId() {
        return messageId;
    }

    public String getSignId() {
        return signId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }
}
