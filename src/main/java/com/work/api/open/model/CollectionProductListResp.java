/*
 * Response holding a list of collected products.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class CollectionProductListResp extends BaseResp {
    /**
     * Binds the JSON key list to the products field, which is null when the key is absent.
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
