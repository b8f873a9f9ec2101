/*
 * Response carrying a list of OpenApplyHistory entries.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenApplyHistory;

import java.util.List;

/**
 *
 * @Description: withApplyList response
 */

public class WithApplyListResp extends BaseLiveResp {

    /**
     * The field is named list, so the JSON key list fills it; it is null unless set.
     */
    private List<OpenApplyHistory> list;

    public List<OpenApplyHistory> getList() {
        return list;
    }

    public void setList(List<OpenApplyHistory> list) {
        this.list = list;
    }
}
