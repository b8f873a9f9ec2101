/*
 * Response that returns an activity's products as OpenProduct items.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class SelectAppActivityProductResp extends BaseResp {

    /**
     * The annotation still binds to the field below across the blank lines, so the JSON key is
     * list.
     */
    @JsonProperty("list")


   private List<OpenProduct> products;




    public  List<OpenProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }
}
