/*
 * Supplies the chat user for the signed-in account and keeps a set of chat listeners.
 * getCurrentUserInfo builds one EaseUser from the chat client's current login name and from the
 * nickname and avatar held by SessionManager, then returns that same object on every later call.
 */
package com.talretro.app.chat;

import android.content.Context;

import com.talretro.app.ChatHelper;
import com.talretro.app.navigation.SessionManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class UserProvider {
    protected Context context = null;
    private EaseUser user;
    private List<ChatHelper.ChatListener> listeners = new ArrayList<>();
    private boolean loading = false;
    private boolean registered = false;

    private String getNickname() {
        return SessionManager.getInstance().getNickname();
    }

    private String getAvatar() {
        return SessionManager.getInstance().getAvatar();
    }

    /**
     * Builds the current chat user once, falling back to the login name when no nickname is set.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        // The user is built only on the first call, so later nickname or avatar changes in
        // SessionManager are not picked up; synchronized stops two first callers from each
        // building an object.
        if (user == null) {
            String username = EMClient.getInstance().getCurrentUser();
            user = new EaseUser(username);
            String nick = getNickname();
            user.setNick(nick == null ? username : nick);
            user.setAvatar(getAvatar());
        }
        return user;
    }

    public void addListener(ChatHelper.ChatListener chatListener) {
        // Null and already registered listeners are ignored, so each listener is held at most
        // once.
        if (chatListener != null && !listeners.contains(chatListener)) {
            listeners.add(chatListener);
        }
    }

    public void removeListener(ChatHelper.ChatListener chatListener) {
        if (chatListener != null && listeners.contains(chatListener)) {
            listeners.remove(chatListener);
        }
    }

}
