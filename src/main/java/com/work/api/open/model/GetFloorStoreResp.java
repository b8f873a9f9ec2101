/*
 * Wraps the floor's store list, with a getter and setter; Jackson binds the JSON key "list" to the
 * field explicitly.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenFloorStore;

import java.util.List;

/**
 * 楼层店铺列表.
 */
public class GetFloorStoreResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenFloorStore> list;

    public List<OpenFloorStore> getList() {
        return list;
    }

    public void setList(List<OpenFloorStore> list) {
        this.list = list;
    }
}
