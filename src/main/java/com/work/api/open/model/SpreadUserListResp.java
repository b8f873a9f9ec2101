/*
 * Response listing spread users: a total count plus the OpenSpread entries that arrive under the
 * key list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenSpread;

import java.util.List;

public class SpreadUserListResp extends BaseResp {
    private int total;
    /**
     * Maps the payload's list key onto spreads, so the getter and setter work with that array.
     */
    @JsonProperty("list")
    private List<OpenSpread> spreads;

    public List<OpenSpread> getSpreads() {
        return spreads;
    }

    public int getTotal() {
        return total;
    }

    public void setSpreads(List<OpenSpread> spreads) {
        this.spreads = spreads;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
