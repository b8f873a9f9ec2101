/*
 * An online user entry whose equality and hash depend only on userId. Collections therefore treat
 * two entries with the same id as one user, even when their nickname or avatar differ.
 */
package com.work.api.open.model.client.live;

import android.text.TextUtils;

import com.http.network.model.ClientModel;

public class OpenOnLine extends ClientModel {
    private String headImageUrl;
    private String nickName;
    private String userId;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OpenOnLine) {
            // An entry with a null or empty userId is unequal to every object. A HashSet therefore
            // keeps each such entry separately instead of merging them.
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            return userId.equals(((OpenOnLine) obj).getUserId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals. A null id hashes to 0.
        return userId != null ? userId.hashCode() : 0;
    }


    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }


    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
