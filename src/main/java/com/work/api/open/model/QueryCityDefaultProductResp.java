/*
 * Describes one product as returned for a city: its barcode, product id and name, spec group,
 * store and map ids and names, a unit price, and lists of images and items. Each field has only a
 * plain getter and setter.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenItem;

import java.util.List;

/**
 * Because unknown keys are dropped, a JSON key that does not match a field name, such as a renamed
 * one, fails silently and leaves the field at null or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)//忽略所有未知字段
public class QueryCityDefaultProductResp extends BaseResp {

    private String barcode;
    private String mapId;
    private String mapName;
    private String productId;
    private String productName;
    private String specgroupId;
    private String storeId;
    private String storeName;
    /**
     * unitPrice is a double, so 0.1 is stored inexactly, and three items at 0.1 multiply to
     * 0.30000000000000004.
     */
    private double unitPrice;
    /**
     * images and items stay null, not empty, when the reply leaves them out.
     */
    private List<OpenImage> images;
    private List<OpenItem> items;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public List<OpenImage> getImages() {
        return images;
    }

    public void setImages(List<OpenImage> images) {
        this.images = images;
    }

    public List<OpenItem> getItems() {
        return items;
    }

    public void setItems(List<OpenItem> items) {
        this.items = items;
    }

}
