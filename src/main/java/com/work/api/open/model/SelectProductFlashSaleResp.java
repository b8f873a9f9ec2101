/*
 * Response for flash sale products: the product list plus a total count.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class SelectProductFlashSaleResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenProduct> products;

    /**
     * total is an int that stays 0 if the reply has no total key; nothing here ties it to the size
     * of products.
     */
    private int total;



    public List<OpenProduct> getProducts() {
        return products;
    }


    public int getTotal() {
        return total;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }


    public void setTotal(int total) {
        this.total = total;
    }
}
