/*
 * Profile of one chat contact as received from the server: id, display name, remark and avatar.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 聊天对象资料 (user/acc/list): fills the EaseUI user cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenAccount extends ClientModel {
    /**
     * Jackson matches JSON keys to properties through the getter and setter names, so renaming an
     * accessor changes the key it binds. Keys with no matching property are skipped because of
     * ignoreUnknown.
     */
    private String userId;
    private String nickName;
    private String remark;
    private String photo;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
