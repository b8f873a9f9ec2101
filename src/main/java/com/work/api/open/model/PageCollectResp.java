/*
 * Reply for one page of collected items, with a total count.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenCollect;

import java.util.List;

public class PageCollectResp extends BaseResp {

    private int total;
    /**
     * The JSON key list lands in the field collect, the same key the other paged replies map onto
     * their own lists.
     */
    @JsonProperty("list")
    private List<OpenCollect> collect;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpenCollect> getCollect() {
        return collect;
    }

    public void setCollect(List<OpenCollect> collect) {
        this.collect = collect;
    }
}
