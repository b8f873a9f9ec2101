/*
 * Holds a product selection as a serializable data carrier: product id, price, bar code, spec
 * group id and its items, buy quantity, type, spec text and related strings. Every field starts at
 * its Java default (null, 0, 0.0 or false) until its setter is called, and no field is checked or
 * derived from another.
 */
package com.talretro.app.event;

import com.talretro.app.dialog.SpecGroupDialog;

import java.io.Serializable;
import java.util.List;

public class SelectSpecGroupEvent implements Serializable {
    /**
     * Exposed through setDo and isDo, following the bean naming for boolean fields.
     */
    private boolean isDo;
    private String productId;
    /**
     * Stored as a double, so the price is a binary floating point value, not an exact decimal.
     */
    private double price;
    private String barCode;
    private String useWhere;
    private String content;
    private String specGroupId;
    /**
     * Because the class is Serializable, serializing an instance succeeds only if this list and
     * every item in it are serializable. The setter stores the caller's list reference as given.
     */
    private List<SpecGroupDialog.SpecGroupItem> specGroupItems;
    private int buyNum;
    private int type;
    private String specInfo;

    public String getContent() {
        return content;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public double getPrice() {
        return price;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getSpecGroupId() {
        return specGroupId;
    }

    public String getUseWhere() {
        return useWhere;
    }

    public List<SpecGroupDialog.SpecGroupItem> getSpecGroupItems() {
        return specGroupItems;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDo(boolean aDo) {
        isDo = aDo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    public void setSpecGroupItems(List<SpecGroupDialog.SpecGroupItem> specGroupItems) {
        this.specGroupItems = specGroupItems;
    }

    public void setUseWhere(String useWhere) {
        this.useWhere = useWhere;
    }

    public boolean isDo() {
        return isDo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
}
