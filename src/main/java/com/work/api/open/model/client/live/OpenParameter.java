/*
 * Holds a live room's stream URLs and ids. Three ids can each be set under two spellings, Id and
 * ID. Each getter returns the Id spelling when it is non-null and otherwise falls back to the ID
 * spelling.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

/**
 * 直播间 参数
 */
public class OpenParameter extends ClientModel {
    private String flyUrl;
    private String hlsUrl;
    private String pushStream;
    private String rtmpUrl;
    private String stationUrl;
    private String channelId;
    /**
     * Each Id/ID pair has its own setter, so filling one spelling leaves the other null.
     */
    private String channelID;
    private String serverID;
    private String serverId;
    private String wsServiceID;
    private String wsServiceId;


    public String getChannelId() {
        // For example, if only setChannelID("a") was called, channelId is null and "a" is
        // returned. If both spellings are set, channelId wins, even when it is an empty string.
        return channelId == null ? channelID : channelId;
    }

    public String getFlyUrl() {
        return flyUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getPushStream() {
        return pushStream;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getServerId() {
        // Same fallback rule as getChannelId: serverId if non-null, otherwise serverID.
        return serverId == null ? serverID : serverId;
    }

    public String getStationUrl() {
        return stationUrl;
    }

    public String getWsServiceId() {
        // Same fallback rule: wsServiceId if non-null, otherwise wsServiceID.
        return wsServiceId == null ? wsServiceID : wsServiceId;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFlyUrl(String flyUrl) {
        this.flyUrl = flyUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setPushStream(String pushStream) {
        this.pushStream = pushStream;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setStationUrl(String stationUrl) {
        this.stationUrl = stationUrl;
    }

    public void setWsServiceID(String wsServiceID) {
        this.wsServiceID = wsServiceID;
    }

    public void setWsServiceId(String wsServiceId) {
        this.wsServiceId = wsServiceId;
    }
}
