/*
 * Response carrying a list of OpenGroup labels.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenGroup;

import java.util.List;

/**
 *
 * @Description: 根据用户编号查询标签response
 */

public class UserLabelGroupResp extends BaseLiveResp {

    /**
     * 标签列表
     */
    private List<OpenGroup> list ;

    /**
     * The field is named list and has no JsonProperty, so the key list fills it directly; it is
     * null unless set.
     */
    public List<OpenGroup> getList() {
        return list;
    }

    public void setList(List<OpenGroup> list) {
        this.list = list;
    }
}
