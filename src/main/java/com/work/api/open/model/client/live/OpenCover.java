/*
 * Holds one live-stream cover, its id and image URL, plus an int flag for the cover in use, filled
 * by Jackson with unknown fields ignored.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 直播封面: isCurrent 1 marks the cover in use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenCover extends ClientModel {
    private String id;
    private String coverUrl;
    /**
     * An int flag rather than a boolean, so a missing field becomes 0, which is not 1 and so does
     * not mark the cover current.
     */
    private int isCurrent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }
}
