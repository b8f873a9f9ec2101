/*
 * Unbinds a third-party account: the platform number says which binding to remove, and the
 * password confirms the request.
 */
package com.work.api.open.model;

/**
 * 解绑第三方账号: the platform number and the account password.
 */
public class RelieveAccountReq extends BaseReq {
    private int usertype;
    private String password;

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
