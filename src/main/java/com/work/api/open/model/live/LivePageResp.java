/*
 * Response bean for one page of OpenLive entries, bound to the JSON key list, together with a
 * separate total count.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class LivePageResp extends BaseLiveResp{
    @JsonProperty(value = "list")
    private List<OpenLive> lives;
    /**
     * Set on its own rather than derived from lives.size(), and 0 when the payload omits it.
     */
    private int total;

    public List<OpenLive> getLives() {
        return lives;
    }

    public int getTotal() {
        return total;
    }

    public void setLives(List<OpenLive> lives) {
        this.lives = lives;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
