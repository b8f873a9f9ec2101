/*
 * Wraps the list of mall industries; Jackson binds the JSON key "list" to the field named
 * industry, so renaming the field leaves the wire name unchanged.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenMallIndustry;

import java.util.List;

/**
 * 商场业态列表.
 */
public class SelectMallIndustryResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenMallIndustry> industry;

    public List<OpenMallIndustry> getIndustry() {
        return industry;
    }

    public void setIndustry(List<OpenMallIndustry> industry) {
        this.industry = industry;
    }
}
