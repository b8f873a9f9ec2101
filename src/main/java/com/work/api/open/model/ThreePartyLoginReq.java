/*
 * Request for a third-party login, holding an openid and a user type as strings that callers set
 * through setters.
 */
package com.work.api.open.model;

public class ThreePartyLoginReq extends BaseReq {

    private String openid;
    private String usertype;

    public String getOpenid() {
        return openid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
