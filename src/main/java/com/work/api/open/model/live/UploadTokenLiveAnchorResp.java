/*
 * Response carrying the Qiniu upload token as the single string uptoken.
 */
package com.work.api.open.model.live;

/**
 * 七牛上传凭证.
 */
public class UploadTokenLiveAnchorResp extends BaseLiveResp {
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
