/*
 * Pairs a local file path with its image URL string, so a result can be matched back to the file
 * it came from.
 */
package com.work.api.open.model;

public class OSSUploadFileResp extends BaseResp {
    private String localPath;
    private String imgUrl;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
