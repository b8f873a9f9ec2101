/*
 * Plain data holder for one invite record: sender, time, reason, status, the group it concerns and
 * an unread count. Nothing here loads or saves it. Unset fields stay 0, false or null, status
 * included.
 */
package com.talretro.app.model;

/**
 * 好友/群邀请消息, 存在 new_friends_msgs 表中。
 */
public class InviteMessage {

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    /**
     * Both group fields stay null unless set; the class does not tie them to status or to
     * inviteFromMe.
     */
    private String groupId;
    private String groupName;
    private boolean inviteFromMe;
    private int unreadMsgCount;

    /**
     * Only these two cases exist; code reading status must also handle null until setStatus is
     * called.
     */
    public enum InviteMesageStatus {
        /** 对方申请加我为好友 */
        BEINVITEED,
        /** 对方同意了我的申请 */
        BEAGREED
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isInviteFromMe() {
        return inviteFromMe;
    }

    public void setInviteFromMe(boolean inviteFromMe) {
        this.inviteFromMe = inviteFromMe;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
