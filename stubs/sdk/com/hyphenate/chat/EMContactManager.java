// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// the logged-in user's contacts, kept in memory. Every request needs a logged-in user (else it
// throws). addContact records a friend request - no other user is reachable to answer it;
// acceptInvitation makes the user a contact and reports onContactAdded; deleteContact removes the
// contact and the conversation with it.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMContactManager {
    private static final int USER_NOT_LOGIN = 201;
    private static final int INVALID_USER_NAME = 101;

    private final EMClient client;
    private final Set<String> contacts = new LinkedHashSet<>();
    private final Set<String> sentRequests = new LinkedHashSet<>();
    private EMContactListener contactListener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        this.contactListener = listener;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        checkRequest(username);
        synchronized (this) {
            if (!contacts.contains(username)) {
                sentRequests.add(username);
            }
        }
    }

    public void acceptInvitation(String username) throws HyphenateException {
        checkRequest(username);
        synchronized (this) {
            sentRequests.remove(username);
            if (!contacts.add(username)) {
                return;
            }
        }
        EMContactListener listener = contactListener;
        if (listener != null) {
            listener.onContactAdded(username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        checkRequest(username);
        synchronized (this) {
            contacts.remove(username);
            sentRequests.remove(username);
        }
        client.chatManager().deleteConversation(username, true);
    }

    synchronized void clear() {
        contacts.clear();
        sentRequests.clear();
    }

    private void checkRequest(String username) throws HyphenateException {
        if (client.getCurrentUser() == null) {
            throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        }
        if (TextUtils.isEmpty(username) || username.equals(client.getCurrentUser())) {
            throw new HyphenateException(INVALID_USER_NAME, "Invalid username: " + username);
        }
    }
}
