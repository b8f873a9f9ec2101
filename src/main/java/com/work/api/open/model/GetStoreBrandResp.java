/*
 * Response holding a store's brands, read from the JSON key "list". Unknown keys are skipped, and
 * brands stays null when "list" is missing.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBrand;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStoreBrandResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenBrand> brands;

    public List<OpenBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<OpenBrand> brands) {
        this.brands = brands;
    }
}
