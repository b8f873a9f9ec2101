/*
 * Mutable holder for one SKU. Both lists start empty and the getters return them directly, so
 * callers adding to getItemNames or getImageUrls change this object.
 */
package com.talretro.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的一个规格组合 (SKU): 各规格的取值、价格、库存和图片。
 */
public class ProductSku {

    private ArrayList<String> itemNames = new ArrayList<>();
    private String specGroupId;
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stock is kept as a String rather than a number, so callers parse it themselves; unitPrice is
     * a double.
     */
    private String stockNum;
    private double unitPrice;

    public List<String> getItemNames() {
        return itemNames;
    }

    /**
     * Setters take an ArrayList and may store null, after which the getter returns null.
     */
    public void setItemNames(ArrayList<String> itemNames) {
        this.itemNames = itemNames;
    }

    public String getSpecGroupId() {
        return specGroupId;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
