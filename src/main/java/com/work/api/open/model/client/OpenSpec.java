/*
 * Holds one specification entry as four strings: item name, spec group id, spec name and spec
 * value. Each has a plain getter and setter with no validation, absent properties stay null, and
 * it carries no ignoreUnknown annotation.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

public class OpenSpec extends ClientModel {

    private String itemName;
    private String specGroupId;
    private String specName;
    private String specValue;

    public String getItemName() {
        return itemName;
    }

    public String getSpecGroupId() {
        return specGroupId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }
}
