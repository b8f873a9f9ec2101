/*
 * Carries the URL of the cover image to save, on top of the shared live request fields.
 */
package com.work.api.open.model.live;

/**
 * 上传封面.
 */
public class SaveLiveCoverReq extends BaseLiveReq {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
