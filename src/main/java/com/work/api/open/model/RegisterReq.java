/*
 * Registration request that holds an account number, a code, a nickname and a password, all plain
 * strings.
 */
package com.work.api.open.model;

public class RegisterReq extends BaseReq{


    private String accountNo;

    private String code;

    private String nickName;

    /**
     * pwd is stored and returned exactly as given; nothing here hashes, trims or checks it.
     */
    private String pwd;




    public String getAccountNo() {
        return accountNo;
    }

    public String getCode() {
        return code;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
