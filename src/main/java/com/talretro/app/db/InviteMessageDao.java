/*
 * Invite-message storage that forwards save, list and delete calls to the shared DbManager
 * singleton and keeps no state itself.
 */
package com.talretro.app.db;

import android.content.Context;

import com.talretro.app.model.InviteMessage;

import java.util.List;

public class InviteMessageDao {

    public InviteMessageDao(Context context) {
    }

    /**
     * save message
     */
    public Integer saveMessage(InviteMessage message) {
        return DbManager.getInstance().saveMessage(message);
    }

    /**
     * get messages
     */
    public List<InviteMessage> getAllMessages() {
        return DbManager.getInstance().getMessagesList();
    }


    /**
     * delete message
     *
     */
    public void deleteMessage(int id) {
        // Removes one message by its row id, while deleteMessageFrom removes every message from
        // one sender.
        DbManager.getInstance().deleteMessage(id);
    }

    /**
     * delete message
     */
    public void deleteMessageFrom(String from) {
        DbManager.getInstance().deleteMessagesFrom(from);
    }

}
