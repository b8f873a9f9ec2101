/*
 * Response holding a list of live entries under the JSON key "list", with total kept as its own
 * field apart from that list's size.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.BaseResp;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LiveHeadDetailRecordResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenLive> lives;

    private int total;
}
