/*
 * Response that carries a list of industries, which the payload sends under the key list.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenIndustry;

import java.util.List;

public class SimpleListResp extends BaseResp {
    /**
     * Binds the JSON key list to this field, so getIndustries returns what arrived under list.
     */
    @JsonProperty("list")
    private List<OpenIndustry> industries;

    public List<OpenIndustry> getIndustries() {
        return industries;
    }

    public void setIndustries(List<OpenIndustry> industries) {
        this.industries = industries;
    }
}
