/*
 * Response carrying a list of OpenGroup entries.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenGroup;

import java.util.List;

public class UpdateUserGroupResp extends BaseLiveResp {


    /**
     * There is no JsonProperty here, so the field name list itself is the JSON key.
     */
    private List<OpenGroup> list;

    public List<OpenGroup> getList() {
        return list;
    }

    public void setList(List<OpenGroup> list) {
        this.list = list;
    }
}
