/*
 * Process-wide holder of one Socket.IO client socket for the live room, plus helpers that build
 * chat payloads as JSONObjects. withHost must run before getSocket, because it sets the static
 * base URL the socket is created from. getSocket creates the socket on first use, then registers
 * the connect-error and connect-timeout listeners and connects. disconnectSocket removes the
 * listeners and closes the socket. Both send methods fill a SocketMode, serialize it with
 * JsonParser and parse the text back into a JSONObject.
 */
package com.talretro.app.widget.live;

import com.talretro.app.fragment.BaseFragment;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.http.network.json.JsonParser;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.db.model.User;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class SocketManager {

    private static String baseUrl;
    private static SocketManager instance = new SocketManager();
    private Socket socket;
    private SocketCallback callback;

    private SocketManager() {
    }

    public static SocketManager withHost(String url) {
        baseUrl = "http://" + url;
        return instance;
    }

    /**
     * Error and timeout both map to onConnectFailed; nothing happens when no callback is set.
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (callback != null) {
                callback.onConnectFailed();
            }
        }
    };

    private void connectSocket() {
        socket.on(Socket.EVENT_CONNECT_ERROR, connectListener);
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectListener);
        socket.connect();
    }

    public Socket getSocket() {
        if (socket == null) {
            try {
                IO.Options options = new IO.Options();
                // forceNew asks the client for a fresh connection instead of reusing a cached one
                // for the same URL.
                options.forceNew = true;
                socket = IO.socket(new URI(baseUrl), options);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        connectSocket();
        return socket;
    }

    public JSONObject sendProductMessage(BaseFragment baseFragment, String msg, OpenProduct openProduct) {
        SocketMode socketMode = new SocketMode();
        JSONObject result = null;
        try {
            User user = baseFragment.getUser();
            // Without a logged-in user the room is an empty string; the sender name is a fixed
            // literal, and no user id or flag is set.
            socketMode.setRoom(user == null ? "" : user.getUserId());
            socketMode.setMessage(msg);
            socketMode.setUserName("主播");
            if (openProduct != null) {
                Product product = new Product();
                product.setProductId(openProduct.getProductId());
                // The cash price goes out as its string form.
                product.setProductPrice(openProduct.getCashPrice() + "");
                product.setProductTitle(openProduct.getProductName());
                product.setProductUrl(openProduct.getProductImageUrl());
                socketMode.setProduct(product);
            }
            String json = JsonParser.getInstance().toJson(socketMode);
            result = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public JSONObject sendMessage(BaseFragment baseFragment, String roomNo, String msg) {
        SocketMode socketMode = new SocketMode();
        JSONObject result = null;
        try {
            User user = baseFragment.getUser();
            socketMode.setRoom(roomNo);
            socketMode.setMessage(msg);
            // Any exception, including one from a null user, is caught below and the method
            // returns null.
            socketMode.setFlag(user.getRolegroup());
            socketMode.setUserId(user.getUserId());
            socketMode.setUserName(user.getNickName());
            String json = JsonParser.getInstance().toJson(socketMode);
            result = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void disconnectSocket() {
        socket.off();
        socket.disconnect();
        socket.off(Socket.EVENT_CONNECT_ERROR, connectListener);
        socket.off(Socket.EVENT_CONNECT_TIMEOUT, connectListener);
    }
}
