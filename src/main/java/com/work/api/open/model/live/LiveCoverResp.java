/*
 * Response bean whose covers field holds a list of OpenCover entries, which Jackson reads and
 * writes under the JSON key list rather than covers.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenCover;

import java.util.List;

public class LiveCoverResp extends BaseLiveResp{
    @JsonProperty(value = "list")
    private List<OpenCover> covers;

    public List<OpenCover> getCovers() {
        return covers;
    }

    public void setCovers(List<OpenCover> covers) {
        this.covers = covers;
    }

}
