/*
 * Wraps the installed version name sent for the update check, with a getter and setter.
 */
package com.work.api.open.model;

/**
 * 版本检查请求: the installed version name.
 */
public class AppVersionReq extends BaseReq {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
