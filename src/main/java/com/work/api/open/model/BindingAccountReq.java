package com.work.api.open.model;

/**
 * 绑定第三方账号: openid from the platform, usertype the platform number, nickname shown in the list.
 */
public class BindingAccountReq extends BaseReq {
    private String openid;
    private int usertype;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
