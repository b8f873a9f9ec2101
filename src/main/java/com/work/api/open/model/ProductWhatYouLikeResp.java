/*
 * Reply holding only a product list, with no total count, unlike the other paged replies.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class ProductWhatYouLikeResp extends BaseResp {

    /**
     * The JSON key list is read into products.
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
