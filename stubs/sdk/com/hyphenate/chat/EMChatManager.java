// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// conversations and messages of the logged-in user, kept in memory. sendMessage stores the message
// in the receiver's conversation - sent when a user is logged in, failed when none is - and hands
// it to every registered EMMessageListener (onMessageChanged). No server is reached, so nothing
// arrives from other users.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        message.setFrom(user);
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(user != null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        EMConversation conversation;
        synchronized (this) {
            conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo());
                conversations.put(message.getTo(), conversation);
            }
        }
        conversation.appendMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /** The conversation with a user, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Removes the conversation; its messages go with it whichever deleteMessages says. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public void markAllConversationsAsRead() {
        List<EMConversation> all;
        synchronized (this) {
            all = new ArrayList<>(conversations.values());
        }
        for (EMConversation conversation : all) {
            conversation.markAllMessagesAsRead();
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
