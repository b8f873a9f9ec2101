/*
 * Response whose JSON "list" array Jackson binds to products, a list of OpenProduct. The accessors
 * read and replace the stored list directly, and it stays null when it is absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

/**
 *  @功能描述: 根据用户ID获取商品列表
 */
public class GetDetailsByUserIdResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenProduct> products;

    public List<OpenProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }
}
