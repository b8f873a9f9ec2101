/*
 * Callback through which SocketManager reports a failed or timed-out connection.
 */
package com.talretro.app.widget.live;

public interface SocketCallback {
    void onConnectFailed();
}
