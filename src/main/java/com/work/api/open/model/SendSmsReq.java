package com.work.api.open.model;

/**
 * 发送验证码: type 1 register, 2 reset password, 3 bind; code is derived from the preSMS key by
 * OpenApi2.sendSms.
 */
public class SendSmsReq extends BaseReq {
    private String phone;
    private int type;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
