/*
 * Carries the SMS code the user enters to bind the account, on top of BaseLiveReq.
 */
package com.work.api.open.model.live;

/**
 * 绑定支付宝: SMS code.
 */
public class BindAlipayCodeReq extends BaseLiveReq {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
