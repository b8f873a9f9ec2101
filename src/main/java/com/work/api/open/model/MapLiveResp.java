/*
 * Reply for one page of live entries, with a total count next to the list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class MapLiveResp extends BaseResp {

    private int total;
    /**
     * Maps the JSON key list onto the field lives, so renaming the field does not change the wire
     * name.
     */
    @JsonProperty("list")
    private List<OpenLive> lives;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpenLive> getLives() {
        return lives;
    }

    public void setLives(List<OpenLive> lives) {
        this.lives = lives;
    }
}
