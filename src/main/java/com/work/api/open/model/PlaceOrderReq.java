/*
 * Order request with a store id, an amount, coupon and promotion ids, a user card and an int
 * clipIntegral, each behind a plain getter and setter.
 */
package com.work.api.open.model;

public class PlaceOrderReq extends BaseReq {

    /**
     * An int that stays 0 unless set.
     */
    private int clipIntegral;
    private String couponUserId;
    /**
     * Kept as a String, so the caller chooses the exact text sent: 12.5 and 12.50 are different
     * values here, and nothing checks that the text is a number.
     */
    private String money;
    private String promId;
    private String storeId;
    private String userCard;

    public int getClipIntegral() {
        return clipIntegral;
    }

    public void setClipIntegral(int clipIntegral) {
        this.clipIntegral = clipIntegral;
    }

    public String getCouponUserId() {
        return couponUserId;
    }

    public void setCouponUserId(String couponUserId) {
        this.couponUserId = couponUserId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPromId() {
        return promId;
    }

    public void setPromId(String promId) {
        this.promId = promId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }
}
