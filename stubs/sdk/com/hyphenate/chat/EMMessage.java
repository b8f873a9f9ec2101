// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// one chat message, kept in memory: sender, receiver, time, body, status and String attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /** The error code of a missing attribute. */
    private static final int ATTRIBUTE_NOT_FOUND = 500;

    /**
     * Only text messages exist in this stub, unlike the SDK, whose Type also has image, voice,
     * video, location, file and command messages.
     */
    public enum Type {
        TXT
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    /**
     * This stub has only these three states, unlike the SDK, whose Status also has INPROGRESS for
     * a message still being sent.
     */
    public enum Status {
        CREATE,
        SUCCESS,
        FAIL
    }

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private String from;
    private String to;
    private long msgTime;
    private Status status = Status.CREATE;
    private boolean unread;

    private EMMessage(Type type, Direct direct, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content));
        message.to = username;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The other party: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        if (!attributes.containsKey(name)) {
            throw new HyphenateException(ATTRIBUTE_NOT_FOUND, "attribute " + name + " not found");
        }
        return attributes.get(name);
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.containsKey(name) ? attributes.get(name) : defaultValue;
    }
}
