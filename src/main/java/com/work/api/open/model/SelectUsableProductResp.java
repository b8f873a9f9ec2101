/*
 * Response that holds usable products as OpenProduct items, next to BaseResp's fields.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class SelectUsableProductResp extends BaseResp {

    /**
     * This field appears under the JSON key list.
     */
    @JsonProperty("list")

    private  List<OpenProduct> products;


    public List<OpenProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }


}
