/*
 * Response with one int count, messageNum. It stays 0 when the value is never set.
 */
package com.work.api.open.model;

/**
 *  @功能描述: 获取未读消息数量
 */
public class FindMessageNumResp extends BaseResp {
    private int messageNum;

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
