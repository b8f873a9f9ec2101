/*
 * Request body for a share action, carrying an id, a live room, a live type and a share type that
 * callers fill through setters.
 */
package com.work.api.open.model;

public class ShareParamReq extends BaseReq {

    private String id;
    private String liveRoom;
    /**
     * Boxed Integer, so the value stays null until set, unlike a primitive that would read zero.
     */
    private Integer liveType;
    private String shareType;

    public String getId() {
        return id;
    }

    public String getLiveRoom() {
        return liveRoom;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public String getShareType() {
        return shareType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveRoom(String liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
