/*
 * Receives the outcome of a login: a user on success, a message on failure, or a cancellation.
 */
package com.talretro.app.navigation;

import com.talretro.app.model.UserInfo;

public interface LoginCallback {
    void onSuccess(UserInfo userInfo);
    void onFailure(String msg);
    void onCancel();
}
