/*
 * Response holding a list of products. The JSON key "list" is read into products, which stays null
 * when the key is absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class GetProductListResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenProduct> products;

    public List<OpenProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }
}
