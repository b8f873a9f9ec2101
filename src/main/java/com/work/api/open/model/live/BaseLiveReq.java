package com.work.api.open.model.live;

import com.work.api.open.model.BaseReq;

/**
 * 直播请求基类. typeId is used directly by the dictionary request (new BaseLiveReq()); ApiBase sends
 * only a class's own fields.
 */
public class BaseLiveReq extends BaseReq {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
