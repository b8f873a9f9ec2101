/*
 * Holds one preset chat message for the live room and the int delay, in minutes, before it is
 * shown.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 直播间消息模板: content shown after minit minutes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenLiveMsgTemplet extends ClientModel {
    private String content;
    /**
     * Minutes, so a millisecond timer needs minit * 60000, e.g. 3 gives 180000.
     */
    private int minit;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMinit() {
        return minit;
    }

    public void setMinit(int minit) {
        this.minit = minit;
    }
}
