package com.work.api.open.model.live;

/**
 * 上传封面应答: the new cover id.
 */
public class SaveLiveCoverResp extends BaseLiveResp {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
