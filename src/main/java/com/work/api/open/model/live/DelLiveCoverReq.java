/*
 * Names, by id, the cover to delete, on top of BaseLiveReq.
 */
package com.work.api.open.model.live;

/**
 * 删除封面.
 */
public class DelLiveCoverReq extends BaseLiveReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
