/*
 * Response carrying a list of OpenMusic entries.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenMusic;

import java.util.List;

public class SelectLiveMusicResp extends BaseLiveResp {

    /**
     * 数据
     */
    @JsonProperty("list")
    private List<OpenMusic> musics;

    /**
     * Filled from the JSON key list through the annotation on the field; it stays null unless set.
     */
    public List<OpenMusic> getMusics() {
        return musics;
    }

    public void setMusics(List<OpenMusic> musics) {
        this.musics = musics;
    }
}
