/*
 * Holds one image tile's state: its local file path, the remote URL stored after upload, and
 * whether the upload finished. The add tile carries a marker value in both strings.
 */
package com.talretro.app.fragment.order;

public class UploadImgItem {
    private String imgUrl;
    private String localPath;
    private boolean uploaded;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isUploaded() {
        return uploaded;
    }
}
