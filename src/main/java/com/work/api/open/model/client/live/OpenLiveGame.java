/*
 * Describes a floating game entry in the live room: the page url, an icon url, a display flag, a
 * size and a count, filled by Jackson with unknown fields ignored.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 直播间浮动游戏入口: size in dp, shown when isDisplay is 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenLiveGame extends ClientModel {
    private String url;
    private String imgUrl;
    /**
     * An int flag, so a missing field gives 0 and the entry stays hidden unless the server sends
     * 1.
     */
    private int isDisplay;
    /**
     * width and height are floats in dp, so converting them to pixels needs the screen density,
     * e.g. 60 dp at density 3 is 180 px.
     */
    private float width;
    private float height;
    private int count;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
