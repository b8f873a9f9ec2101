/*
 * Holds one row of the gift ranking: the giver's id, nickname and photo, the gift amount, and
 * whether they are followed. Jackson fills it from a response and skips unknown fields.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 礼物榜: focusStatus 1 followed, 2 not followed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenGiftRecord extends ClientModel {
    private String userId;
    private String nickName;
    private String photo;
    private int giftAmount;
    /**
     * An absent focusStatus becomes 0, which matches neither 1 nor 2, so a check for == 1 treats
     * it as not followed while a check for == 2 does not.
     */
    private int focusStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }
}
