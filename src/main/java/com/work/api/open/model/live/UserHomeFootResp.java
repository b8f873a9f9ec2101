/*
 * Response with an int total and OpenLive entries read from the JSON key list.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

/**
 *
 * @Description: 主播home底部列表response
 */

public class UserHomeFootResp extends BaseLiveResp {
    // 总数
    private int total;

    /**
     * Binds the key list to lives, which stays null unless set.
     */
    @JsonProperty("list")
    private List<OpenLive> lives;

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
