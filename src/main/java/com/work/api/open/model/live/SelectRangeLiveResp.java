/*
 * Response carrying a list of OpenLive entries.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class SelectRangeLiveResp extends BaseLiveResp {
    /**
     * Binds the JSON key list to lives, which stays null unless set.
     */
    @JsonProperty("list")
    private List<OpenLive> lives;

    public List<OpenLive> getLives() {
        return lives;
    }

    public void setLives(List<OpenLive> lives) {
        this.lives = lives;
    }
}
