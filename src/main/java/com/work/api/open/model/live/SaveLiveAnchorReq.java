/*
 * Request for applying as an anchor. It adds ten String fields to BaseLiveReq: payment accounts,
 * contact details, an identity document, a document photo and a cover image. Each field has a
 * getter and a setter, and nothing checks format or presence, so any of them may be null or empty
 * when the request is built.
 */
package com.work.api.open.model.live;

/**
 *
 * @Description: 申请主播request
 */

public class SaveLiveAnchorReq extends BaseLiveReq {

    /**支付宝账号*/
    private String alipayNo;

    /** 支付宝账号名 */
    private String alipayName;

    /** 微信号*/
    private String wechatNo;

    /**QQ号*/
    private String qqNo;

    /** 手机号码*/
    private String phoneNo;

    /** 证件正面照*/
    private String cardUrl;

    /**直播节目封面地址*/
    private String coverUrl;

    /** 证件号码*/
    private String cardNo;

    /** 邮箱*/
    private String email;

    /**真实姓名 */
    private String realname;

    /**
     * The account holder name is kept apart from the account number, and nothing checks that the
     * two belong together.
     */
    public String getAlipayName() {
        return alipayName;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    /**
     * The identity number and the photo URL from getCardUrl are separate fields, and the class
     * does not require both to be set.
     */
    public String getCardNo() {
        return cardNo;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    /**
     * The cover URL is returned exactly as it was stored, with no check that it is a well-formed
     * address.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getQqNo() {
        return qqNo;
    }

    public String getRealname() {
        return realname;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    /**
     * Setters only assign the value, with no trimming or validation, so callers must clean input
     * before setting it.
     */
    public void setAlipayNo(String alipayNo) {
        this.alipayNo = alipayNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }
}
