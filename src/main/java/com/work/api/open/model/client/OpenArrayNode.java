/*
 * One spec-group entry of a product. It holds the product and spec group ids, barcode, stock
 * count, unit price, status, version number, timestamps and lists of images and items. Jackson
 * fills each field through its setter.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.http.network.model.ClientModel;

import java.util.List;

public class OpenArrayNode extends ClientModel {
    private String barcode;
    private String createTime;
    /**
     * Images and items stay null when the JSON has no such array, rather than becoming empty
     * lists.
     */
    private List<OpenImage> images;
    private List<OpenItem> items;
    private String productId;
    private String specgroupId;
    /**
     * Binds the JSON key status to statusX, so getStatusX and setStatusX handle what the payload
     * calls status.
     */
    @JsonProperty("status")
    private int statusX;
    /**
     * Stock, status and version are primitive ints and read zero when absent.
     */
    private int stockNum;
    /**
     * The price is a binary double, so a value such as 0.1 is held only approximately; sums of
     * prices can drift by small fractions.
     */
    private double unitPrice;
    private String updateTime;
    private int versionNo;

    public String getBarcode() {
        return barcode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OpenImage> getImages() {
        return images;
    }

    public List<OpenItem> getItems() {
        return items;
    }

    public String getProductId() {
        return productId;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public int getStatusX() {
        return statusX;
    }

    public int getStockNum() {
        return stockNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImages(List<OpenImage> images) {
        this.images = images;
    }

    public void setItems(List<OpenItem> items) {
        this.items = items;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

}
