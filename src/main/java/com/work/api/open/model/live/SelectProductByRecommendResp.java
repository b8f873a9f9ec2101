/*
 * Response with the OpenProduct entries taken from the JSON key list and an int total.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class SelectProductByRecommendResp extends BaseLiveResp {
    @JsonProperty("list")
    private List<OpenProduct> products;

    public List<OpenProduct> getProducts() {
        return products;
    }

    /**
     * The total field is declared at the end of the class; as a primitive it reads 0 when the
     * reply leaves it out.
     */
    public int getTotal() {
        return total;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int total;

}
