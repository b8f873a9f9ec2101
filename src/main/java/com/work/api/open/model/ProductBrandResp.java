/*
 * Reply for one page of brands, with a total count.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBrand;

import java.util.List;

public class ProductBrandResp extends BaseResp {

    private int total;
    /**
     * Maps the JSON key list onto brands; renaming the field leaves the wire name unchanged.
     */
    @JsonProperty("list")
    private List<OpenBrand> brands;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpenBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<OpenBrand> brands) {
        this.brands = brands;
    }
}
