/*
 * Response for top-line items, holding a list of OpenLine entries that the payload sends under the
 * key list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenLine;

import java.util.List;

public class TopLineResp extends BaseResp {

    /**
     * Maps the JSON key list to lines.
     */
    @JsonProperty("list")
    private List<OpenLine> lines;

    public List<OpenLine> getLines() {
        return lines;
    }

    public void setLines(List<OpenLine> lines) {
        this.lines = lines;
    }
}
