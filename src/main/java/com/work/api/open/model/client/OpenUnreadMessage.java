/*
 * Holds one message category with its unread total and a time string, filled by Jackson with
 * unknown fields skipped. kindCode is an int chosen by the server, and fields absent from the JSON
 * stay 0 or null, so a missing totalCount reads as 0.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 消息分类及未读数: kindCode picks the message page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenUnreadMessage extends ClientModel {
    private int kindCode;
    private String kindName;
    private int totalCount;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String createTime;

    public int getKindCode() {
        return kindCode;
    }

    public void setKindCode(int kindCode) {
        this.kindCode = kindCode;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
