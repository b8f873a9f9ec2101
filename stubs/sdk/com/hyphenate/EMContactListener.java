// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// contact events of the logged-in user.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
