/*
 * Response carrying the OpenLiveMsgTemplet entries returned for a template query.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLiveMsgTemplet;

import java.util.List;

/**
 *
 * @Description:SelectLiveMsgTempletResp
 */

public class SelectLiveMsgTempletResp  extends BaseLiveResp{

    /**
     * Jackson's annotation binds the JSON key list to this field instead of the field's own name.
     */
    @JsonProperty("list")
    private List<OpenLiveMsgTemplet> liveMsgTemplet;

    /**
     * The accessor names end in Templete while the field is liveMsgTemplet; both accessors still
     * read and write that same field.
     */
    public List<OpenLiveMsgTemplet> getLiveMsgTemplete() {
        return liveMsgTemplet;
    }

    public void setLiveMsgTemplete(List<OpenLiveMsgTemplet> liveMsgTemplet) {
        this.liveMsgTemplet = liveMsgTemplet;
    }
}
