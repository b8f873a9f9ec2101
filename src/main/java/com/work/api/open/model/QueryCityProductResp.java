/*
 * Response that holds the product list for a city product query, next to the fields BaseResp
 * defines.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class QueryCityProductResp extends BaseResp{


    /**
     * Jackson reads and writes this field under the key list, not products.
     */
    @JsonProperty("list")
    private List<OpenProduct> products;

    public List<OpenProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }
}
