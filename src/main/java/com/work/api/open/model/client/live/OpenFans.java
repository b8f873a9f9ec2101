/*
 * One entry of a follower list, with profile strings and two int status values. The class extends
 * MultipleModel and skips unknown JSON keys. All accessors pass values through.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.work.api.open.model.client.MultipleModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenFans extends MultipleModel {
    /**
     * Defaults to 0 when absent; this class fixes no meaning for any value.
     */
    private int focusStatus;
    private String headImageUrl;
    private int liveStatus;
    private String nickName;
    /**
     * Jackson takes the property name from the accessors, so the JSON key is exactly "signautre";
     * renaming the field or its accessors changes the key on the wire.
     */
    private String signautre;
    private String userId;
    private String userType;

    public int getFocusStatus() {
        return focusStatus;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignautre() {
        return signautre;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignautre(String signautre) {
        this.signautre = signautre;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
