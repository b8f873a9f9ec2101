/*
 * Response holding a user's reds, read from the JSON key "list"; reds stays null if that key is
 * absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenRed;

import java.util.List;

public class GetRedpacketByUserResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenRed> reds;

    public List<OpenRed> getReds() {
        return reds;
    }

    public void setReds(List<OpenRed> reds) {
        this.reds = reds;
    }
}
