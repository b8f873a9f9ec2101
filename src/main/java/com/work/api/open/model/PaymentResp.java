/*
 * Holds payment parameters for two channels: one Alipay order string, and the WeChat Pay fields
 * (app id, partner id, prepay id, nonce, timestamp, package and signature), each with its own
 * getter and setter.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 支付参数: alipay is the signed order string for Alipay; the WeChat fields are read from this reply
 * serialized to JSON.
 */
public class PaymentResp extends BaseResp {
    private String alipay;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageValue and Jackson maps it to and
     * from the JSON key "package".
     */
    @JsonProperty("package")
    private String packageValue;
    /**
     * The WeChat Pay app signature is computed over the other WeChat fields, so they must be
     * passed on exactly as received.
     */
    private String sign;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
