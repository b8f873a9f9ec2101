/*
 * Login request holding two strings, accountNo and pwd, each with a plain getter and setter and no
 * checks on the values.
 */
package com.work.api.open.model;

public class LoginUserReq extends BaseReq {

    private String accountNo;
    private String pwd;

    public String getAccountNo() {
        return accountNo;
    }

    public String getPwd() {
        return pwd;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
