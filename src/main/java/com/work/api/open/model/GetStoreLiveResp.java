/*
 * Holds a store's live streams; Jackson binds the JSON key "list" onto the lives field, so the
 * Java name differs from the wire name.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

/**
 * 店铺直播列表.
 */
public class GetStoreLiveResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenLive> lives;

    public List<OpenLive> getLives() {
        return lives;
    }

    public void setLives(List<OpenLive> lives) {
        this.lives = lives;
    }
}
