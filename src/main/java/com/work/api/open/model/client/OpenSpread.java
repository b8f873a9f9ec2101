/*
 * Carries one promotion record filled by Jackson from a response: the user it concerns, when it
 * happened, two amounts and a numeric type. Unknown JSON fields are skipped, so the server can add
 * fields without breaking parsing. Fields missing from the JSON keep their defaults: 0 for amount,
 * totalAmount and type, and null for the strings.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 推广记录: type 104/105 tell the kind of commission.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenSpread extends ClientModel {
    private String userId;
    private String nickName;
    private String photo;
    /**
     * Kept as the server's text; no date parsing is done here.
     */
    private String createTime;
    /**
     * Amounts are binary doubles, so adding them can leave tiny errors, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private double totalAmount;
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
