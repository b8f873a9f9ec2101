/*
 * One name and value pair from a product's specification, kept as the server's strings, with
 * Jackson skipping any other keys. Either value is null if the server leaves it out.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 商品规格参数.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenProductProps extends ClientModel {
    private String propName;
    private String propValue;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }
}
