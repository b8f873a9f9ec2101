/*
 * Serializable bean for one product, with id, title, price and link all held as strings and
 * exposed through plain getters and setters. The price stays text, so this class does no number
 * parsing, formatting or arithmetic on it, and every field starts as null until set.
 */
package com.talretro.app.widget.live;

import java.io.Serializable;

/**
 * 直播间推送的商品 (SocketMode 的一部分, 经 JSON 收发)。
 */
public class Product implements Serializable {

    private String productId;
    private String productTitle;
    private String productPrice;
    private String productUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
