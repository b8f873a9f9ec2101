package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 商品图片: imageType 1 banner, 2 main image, 3 spec (SKU) image; the others also fill the detail list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenImage extends ClientModel {
    private String imageUrl;
    private int imageType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
