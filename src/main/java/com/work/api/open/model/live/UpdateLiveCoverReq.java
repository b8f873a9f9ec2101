package com.work.api.open.model.live;

/**
 * 修改封面: type 1 makes the cover the live cover, 2 the home-page background (pop_host_bg).
 */
public class UpdateLiveCoverReq extends BaseLiveReq {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
