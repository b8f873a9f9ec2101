/*
 * Response for the promotion home page. It carries the account number, landing page, nickname,
 * spread amount total, rule text, spread user count and user id. Jackson fills each field through
 * its setter.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped, so extra server fields do not make the parse fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpreadHomeResp extends BaseResp {

    private String accountNo;
    private String landingPage;
    private String nickName;
    private int spreadAmountTotal;
    /**
     * The rule text is kept as sent, with no formatting applied here.
     */
    private String spreadRuleText;
    private int spreadUserCount;
    private String userId;

    public String getAccountNo() {
        return accountNo;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSpreadAmountTotal() {
        return spreadAmountTotal;
    }

    public String getSpreadRuleText() {
        return spreadRuleText;
    }

    public int getSpreadUserCount() {
        return spreadUserCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSpreadAmountTotal(int spreadAmountTotal) {
        this.spreadAmountTotal = spreadAmountTotal;
    }

    public void setSpreadRuleText(String spreadRuleText) {
        this.spreadRuleText = spreadRuleText;
    }

    public void setSpreadUserCount(int spreadUserCount) {
        this.spreadUserCount = spreadUserCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
