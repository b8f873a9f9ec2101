/*
 * Eager singleton that looks up the current user's chat name, nickname and avatar each time they
 * are asked for. It caches nothing, so every getter runs a fresh query on the User table.
 */
package com.talretro.app.navigation;

import com.hyphenate.chat.EMClient;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;

import java.util.List;

/**
 * 聊天会话中"我"的资料: 登录名取 IM 当前用户 (没有时取已登录用户的 userId),
 * 昵称和头像取本地 User 表的第一行 (已登录用户)。
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private User getUser() {
        List<User> users = GreenDao.getSession().getUserDao().queryBuilder().list();
        // Takes the first row in query order; an empty table gives null, and the nickname and
        // avatar getters then return null.
        return users.isEmpty() ? null : users.get(0);
    }

    public String getUsername() {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null) {
            User user = getUser();
            username = user == null ? null : user.getUserId();
        }
        return username;
    }

    public String getNickname() {
        User user = getUser();
        return user == null ? null : user.getNickName();
    }

    public String getAvatar() {
        User user = getUser();
        return user == null ? null : user.getPhoto();
    }
}
