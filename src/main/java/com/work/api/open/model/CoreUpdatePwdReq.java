/*
 * Request carrying newPwd and oncePwd as plain Strings; nothing here compares, hashes or checks
 * them.
 */
package com.work.api.open.model;

public class CoreUpdatePwdReq extends BaseReq {
    private String newPwd;
    private String oncePwd;

    public String getNewPwd() {
        return newPwd;
    }

    public String getOncePwd() {
        return oncePwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOncePwd(String oncePwd) {
        this.oncePwd = oncePwd;
    }
}
