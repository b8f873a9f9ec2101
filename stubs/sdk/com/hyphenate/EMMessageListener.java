// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// message events: messages that arrived, and a message whose state changed (a sent message once it
// has been sent or has failed).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
