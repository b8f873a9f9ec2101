/*
 * One tile of the personal-centre grid, holding an id, a name, a url and an optional targetUrl,
 * filled by Jackson with unknown keys ignored.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 个人中心功能格子: a targetUrl opens in the web page, else id picks the built-in page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenMoudle extends ClientModel {
    private String id;
    private String moudleName;
    /**
     * The url and targetUrl fields are separate, and only targetUrl decides whether the tile opens
     * a web page.
     */
    private String url;
    private String targetUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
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
