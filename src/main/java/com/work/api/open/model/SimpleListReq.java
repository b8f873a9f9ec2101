package com.work.api.open.model;

/**
 * 行业分类: parentId of the level to list.
 */
public class SimpleListReq extends BaseReq {
    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
