/*
 * Mutable pair of spec name and chosen value; both stay null until set, and nothing here links it
 * to a SpecGroup.
 */
package com.talretro.app.model;

/**
 * 已选的一项规格: 规格名和选中的值。
 */
public class SelectedSpec {

    private String specName;
    private String itemName;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
