// Part of the backend stand-in (see Backend): the live rooms' chat, a socket.io server (the served
// netty-socketio, protocol 1.x as the app's socket.io client speaks it) on this machine. A client
// connects to the host:port that the room answers give as chatParameter.serverId (token, timestamp,
// key and sign in the query), joins the room named in its LIVE_JOIN_ROOM message (the anchor's user
// id), and what it sends to the room is relayed to everyone there ("count": the room's viewers, as
// the app reads it). The HTTP side adds the gifts (with the receiver's income) and the live's end.
package com.talretro.backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Map;

class ChatServer {

    /** Sent to the whole room, the sender included (the app shows what it sent only when it comes back). */
    private static final String[] RELAYED = {"LIVE_CHAT_MSG", "LIVE_LIKE", "LIVE_CONCERN", "LIVE_PRODUCT_PUSH", "LIVE_PRODUCT_BUY"};

    private final Backend b;
    private SocketIOServer server;
    private int port;
    /** The user of each connection, from the token in its url. */
    private final Map<java.util.UUID, ObjectNode> users = new java.util.concurrent.ConcurrentHashMap<>();

    ChatServer(Backend b) {
        this.b = b;
    }

    int port() {
        return port;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one); a chat that can't start leaves the HTTP side running. */
    void start(int wanted) {
        try {
            port = wanted;
            if (port == 0) {
                try (ServerSocket probe = new ServerSocket(0)) {
                    port = probe.getLocalPort();
                }
            }
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(port);
            server = new SocketIOServer(config);
            server.addConnectListener(client -> {
                String token = client.getHandshakeData().getSingleUrlParam("token");
                ObjectNode user;
                synchronized (b) {
                    user = token == null ? null : b.find("users", "token", token);
                }
                if (user != null) {
                    users.put(client.getSessionId(), user);
                }
            });
            server.addDisconnectListener(client -> users.remove(client.getSessionId()));
            server.addEventListener("LIVE_JOIN_ROOM", ObjectNode.class, (client, data, ack) -> {
                String room = data.path("room").asText();
                client.joinRoom(room);
                toOthers(client, room, "LIVE_JOIN_ROOM", stamp(client, data, room));
            });
            server.addEventListener("LIVE_LEAVE_ROOM", ObjectNode.class, (client, data, ack) -> {
                String room = data.path("room").asText();
                client.leaveRoom(room);
                toOthers(client, room, "LIVE_LEAVE_ROOM", stamp(client, data, room));
            });
            for (final String event : RELAYED) {
                server.addEventListener(event, ObjectNode.class, (client, data, ack) -> {
                    String room = data.path("room").asText();
                    server.getRoomOperations(room).sendEvent(event, stamp(client, data, room));
                });
            }
            server.start();
        } catch (IOException | RuntimeException | LinkageError e) {
            System.out.println("[backend] live chat not started: " + e);
            server = null;
            port = 0;
        }
    }

    /** The message as the room sees it: the sender as the server knows them, and the room's head count. */
    private ObjectNode stamp(SocketIOClient client, ObjectNode data, String room) {
        ObjectNode message = data.deepCopy();
        ObjectNode user = users.get(client.getSessionId());
        if (user != null) {
            message.put("userId", user.path("userId").asText()).put("userPhoto", user.path("photo").asText())
                    .put("photo", user.path("photo").asText());
            if (!message.hasNonNull("userName")) {
                message.put("userName", user.path("nickName").asText());
            }
        }
        String viewers = String.valueOf(server.getRoomOperations(room).getClients().size());
        return message.put("watchCount", viewers).put("count", viewers);
    }

    private void toOthers(SocketIOClient sender, String room, String event, ObjectNode message) {
        for (SocketIOClient client : server.getRoomOperations(room).getClients()) {
            if (!client.getSessionId().equals(sender.getSessionId())) {
                client.sendEvent(event, message);
            }
        }
    }

    /** Tells the room that a gift was sent. */
    void gift(String room, ObjectNode sender, String giftId, String giftName, int count) {
        if (server != null) {
            server.getRoomOperations(room).sendEvent("LIVE_GIFT", b.object().put("room", room).put("giftId", giftId)
                    .put("userId", sender.path("userId").asText()).put("userName", sender.path("nickName").asText())
                    .put("userPhoto", sender.path("photo").asText())
                    .put("count", String.valueOf(server.getRoomOperations(room).getClients().size()))
                    .put("income", String.valueOf(income(room))).put("message", "送出了" + count + "个" + giftName));
        }
    }

    /** The receiver's gift income (what the room answers give as giftAmount). */
    private int income(String userId) {
        int total = 0;
        for (ObjectNode record : b.where("giftRecords", "toUserId", userId)) {
            total += record.path("amount").asInt();
        }
        return total;
    }

    /** Tells the room that the live stopped. */
    void stopped(String room) {
        if (server != null) {
            server.getRoomOperations(room).sendEvent("LIVE_STOPPED", b.object().put("room", room).put("message", "直播已结束"));
        }
    }

    void stop() {
        if (server != null) {
            server.stop();
        }
    }
}
