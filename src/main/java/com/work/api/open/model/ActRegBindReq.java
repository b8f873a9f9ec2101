/*
 * Request for a registration-and-bind call. It carries an account number, code, nickname, openid,
 * photo, password and a numeric user type, each behind a plain getter and setter pair. Token
 * handling is inherited from BaseReq.
 */
package com.work.api.open.model;

public class ActRegBindReq extends BaseReq {
    private String accountNo;
    private String code;
    private String nickname;
    private String openid;
    private String photo;
    /**
     * The password is stored as given; nothing here hashes or checks it.
     */
    private String pwd;
    /**
     * This is a primitive int, so an unset user type reads as 0 rather than null, unlike the
     * String fields.
     */
    private int usertype;

    public String getAccountNo() {
        return accountNo;
    }

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPwd() {
        return pwd;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
