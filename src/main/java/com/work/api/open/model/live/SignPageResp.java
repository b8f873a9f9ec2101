/*
 * Response holding a list of OpenSign entries.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenSign;

import java.util.List;

/**
 *
 * @Description: 报名response
 */

public class SignPageResp extends BaseLiveResp {
    /**
     * Binds the JSON key list to signs, which stays null unless set.
     */
    @JsonProperty("list")
    private List<OpenSign> signs;

    public List<OpenSign> getSigns() {
        return signs;
    }

    public void setSigns(List<OpenSign> signs) {
        this.signs = signs;
    }
}
