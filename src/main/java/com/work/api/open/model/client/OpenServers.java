/*
 * One mall service entry with a name, detail, image, phone and position. All are strings read from
 * the server, with unknown keys ignored.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 商场服务项.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenServers extends ClientModel {
    private String itemName;
    private String itemDetail;
    private String imgUrl;
    /**
     * The phone and position values are free-form strings with no format check here, so a caller
     * that dials or maps them must handle null or unexpected text.
     */
    private String phone;
    private String position;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(String itemDetail) {
        this.itemDetail = itemDetail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
