/*
 * Holds the update-check reply: a numeric version code, release notes, an update mode and a
 * download address, each read and written through its own accessor pair.
 */
package com.work.api.open.model;

/**
 * 版本信息: updateType 1 downloads in the background, 2 opens the update page; notes may hold literal
 * "\n".
 */
public class AppVersionResp extends BaseResp {
    /**
     * An int, so a reply without a code reads as 0.
     */
    private int versionCode;
    private String notes;
    private int updateType;
    /**
     * Kept as a plain String; nothing here checks that it is a well-formed address.
     */
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
