/*
 * Response holding product properties read from the JSON key "list". It ignores unknown keys, and
 * productProps stays null when "list" is missing.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProductProps;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductPropsResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenProductProps> productProps;

    public List<OpenProductProps> getProductProps() {
        return productProps;
    }

    public void setProductProps(List<OpenProductProps> productProps) {
        this.productProps = productProps;
    }
}
