package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 启动页: type 0 is an image, 1 a video, url the media, targetUrl the page a tap opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenSplash extends ClientModel {
    private int type;
    private String url;
    private String targetUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
