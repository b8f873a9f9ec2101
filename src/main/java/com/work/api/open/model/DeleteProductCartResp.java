/*
 * Response whose JSON "list" array Jackson binds to deleteProducts, a list of strings.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DeleteProductCartResp extends BaseResp {

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field does not change the wire
     * name.
     */
    @JsonProperty("list")
    private List<String> deleteProducts;

    public List<String> getDeleteProducts() {
        return deleteProducts;
    }

    public void setDeleteProducts(List<String> deleteProducts) {
        this.deleteProducts = deleteProducts;
    }
}
