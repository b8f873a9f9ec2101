package com.talretro.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;
import com.talretro.app.TALRETROApplication;
import com.talretro.app.model.InviteMessage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 聊天本地库 (DemoDbHelper): 联系人 (uers)、邀请消息 (new_friends_msgs) 和陌生人/黑名单。
 */
public class DbManager {

    private static final String USERS_TABLE = "uers";
    private static final String MESSAGES_TABLE = "new_friends_msgs";
    /** 陌生人/黑名单, 与 uers 同样的列; 第一次用时建表 */
    private static final String BLACKLIST_TABLE = "blacklist";

    private static DbManager instance;

    private final DemoDbHelper dbHelper;
    private boolean blacklistReady;

    private DbManager(Context context) {
        dbHelper = DemoDbHelper.getInstance(context);
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(TALRETROApplication.getInstance());
        }
        return instance;
    }

    // ------------------------------------------------------------------ contacts

    public synchronized Map<String, EaseUser> getContactList() {
        return readUsers(USERS_TABLE);
    }

    public synchronized void saveContact(EaseUser user) {
        writeUser(USERS_TABLE, user);
    }

    public synchronized void deleteContact(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(USERS_TABLE, "username = ?", new String[]{username});
        }
    }

    // ------------------------------------------------------------------ blacklist

    public synchronized Map<String, EaseUser> getBlacklist() {
        ensureBlacklistTable();
        return readUsers(BLACKLIST_TABLE);
    }

    public synchronized void saveToBlacklist(EaseUser user) {
        ensureBlacklistTable();
        writeUser(BLACKLIST_TABLE, user);
    }

    private void ensureBlacklistTable() {
        if (!blacklistReady) {
            dbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + BLACKLIST_TABLE
                    + " (nick TEXT, avatar TEXT, remark TEXT, username TEXT PRIMARY KEY);");
            blacklistReady = true;
        }
    }

    private Map<String, EaseUser> readUsers(String table) {
        Map<String, EaseUser> users = new Hashtable<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select username, nick, avatar from " + table, null);
            try {
                while (cursor.moveToNext()) {
                    String username = cursor.getString(0);
                    if (username == null) {
                        continue;
                    }
                    EaseUser user = new EaseUser(username);
                    user.setNickname(cursor.getString(1));
                    user.setAvatar(cursor.getString(2));
                    users.put(username, user);
                }
            } finally {
                cursor.close();
            }
        }
        return users;
    }

    private void writeUser(String table, EaseUser user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        if (user.getNickname() != null) {
            values.put("nick", user.getNickname());
        }
        if (user.getAvatar() != null) {
            values.put("avatar", user.getAvatar());
        }
        if (db.isOpen()) {
            db.replace(table, null, values);
        }
    }

    // ------------------------------------------------------------------ invite messages

    /** @return 新消息的 id */
    public synchronized Integer saveMessage(InviteMessage message) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int id = -1;
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username", message.getFrom());
            values.put("groupid", message.getGroupId());
            values.put("groupname", message.getGroupName());
            values.put("reason", message.getReason());
            values.put("time", String.valueOf(message.getTime()));
            values.put("status", message.getStatus() == null ? -1 : message.getStatus().ordinal());
            values.put("isInviteFromMe", message.isInviteFromMe() ? 1 : 0);
            values.put("unreadMsgCount", message.getUnreadMsgCount());
            id = (int) db.insert(MESSAGES_TABLE, null, values);
            message.setId(id);
        }
        return id;
    }

    public synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select id, username, groupid, groupname, reason, time, status, "
                    + "isInviteFromMe, unreadMsgCount from " + MESSAGES_TABLE + " order by id desc", null);
            try {
                InviteMessage.InviteMesageStatus[] statuses = InviteMessage.InviteMesageStatus.values();
                while (cursor.moveToNext()) {
                    InviteMessage msg = new InviteMessage();
                    msg.setId(cursor.getInt(0));
                    msg.setFrom(cursor.getString(1));
                    msg.setGroupId(cursor.getString(2));
                    msg.setGroupName(cursor.getString(3));
                    msg.setReason(cursor.getString(4));
                    String time = cursor.getString(5);
                    msg.setTime(time == null ? 0 : Long.parseLong(time));
                    int status = cursor.getInt(6);
                    msg.setStatus(status >= 0 && status < statuses.length ? statuses[status] : null);
                    msg.setInviteFromMe(cursor.getInt(7) == 1);
                    msg.setUnreadMsgCount(cursor.getInt(8));
                    messages.add(msg);
                }
            } finally {
                cursor.close();
            }
        }
        return messages;
    }

    public synchronized void deleteMessage(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(MESSAGES_TABLE, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public synchronized void deleteMessagesFrom(String from) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete(MESSAGES_TABLE, "username = ?", new String[]{from});
        }
    }
}
