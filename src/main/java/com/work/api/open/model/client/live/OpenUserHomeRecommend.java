/*
 * A holder for one recommended entry, made of a type, a status, a live type, a conversation id and
 * two URLs. There is no logic; callers interpret the int codes.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenUserHomeRecommend extends ClientModel {
    /**
     * type and status are raw ints with no constants defined here. Both read as 0 when never set.
     */
    private int    type;
    private String conversationId;
    private String coverUrl;

    private int    status;
    /**
     * The accessors use this same spelling, so a rename must cover the getter and the setter
     * together.
     */
    private String sationUrl;
    //直播类型
    private int    anchorCateType;

    public int getAnchorCateType() {
        return anchorCateType;
    }

    public String getConversationId() {
        return conversationId;
    }


    public String getCoverUrl() {
        return coverUrl;
    }


    public String getSationUrl() {
        return sationUrl;
    }


    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAnchorCateType(int anchorCateType) {
        this.anchorCateType = anchorCateType;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSationUrl(String sationUrl) {
        this.sationUrl = sationUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
