/*
 * Response describing one sign-up message. It holds the text, start and end times as Strings,
 * sign-up and handling states as ints, and the sign-up and message ids.
 */
package com.work.api.open.model.live;

public class SignMessageDetailResp extends BaseLiveResp {
    /** 内容*/
    private String content;

    /** 结束时间*/
    private String endTime;

    /**开始时间  */
    private String startTime;

    /** 报名状态*/
    private int signStatus;

    /** 处理状态**/
    private int handleStatus;

    /** 报名id**/
    private String sginId;

    /** 消息id **/
    private String messageId;

    public String getContent() {
        return content;
    }

    /**
     * Times stay as raw Strings; nothing here parses them or checks that the start comes before
     * the end.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Both state fields are primitive ints, so a value missing from the reply reads as 0.
     */
    public int getHandleStatus() {
        return handleStatus;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * The accessor names follow the field spelling sginId, so readers that go by bean property
     * names expect the key sginId.
     */
    public String getSginId() {
        return sginId;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSginId(String sginId) {
        this.sginId = sginId;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
