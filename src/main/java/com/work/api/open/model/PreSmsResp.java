package com.work.api.open.model;

/**
 * 验证码第一步应答: a key whose last two digits give the slice to encode.
 */
public class PreSmsResp extends BaseResp {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
