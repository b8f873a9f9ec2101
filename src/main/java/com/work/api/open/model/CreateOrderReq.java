/*
 * Request that places an order. It carries the address, product or cart references, spec group,
 * invoice details, coupon and activity ids, leave messages and user card data, with the last two
 * held as String maps. Every value is a plain field set before the request is sent, with no
 * defaults or checks applied.
 */
package com.work.api.open.model;

import java.util.Map;

/**
 * 创建订单
 */
public class CreateOrderReq extends BaseReq {
    private String actId;
    private String addressId;
    /**
     * clipCoupons, clipIntegral, invoiceType, productCount and shopType are primitive ints, so
     * leaving any of them unset sends 0, while unset String ids stay null.
     */
    private int clipCoupons;
    private int clipIntegral;
    private String invoiceHead;
    private int invoiceType;
    /**
     * The field name starts with a capital L, yet its accessors are getLeaveMessage and
     * setLeaveMessage. The setter assigns the field without this. because the parameter name
     * differs in case.
     */
    private Map<String, String> LeaveMessage;
    /**
     * productId and productCount sit next to shopCarId, and the class holds both sets without
     * checking which one is filled.
     */
    private String productId;
    private int productCount;

    private String promCouponId;
    private String redpage;
    private String shopCarId;
    private int shopType;
    private String specGroupId;
    private String usePomId;
    /**
     * userCard is a String-to-String map like LeaveMessage; a null map stays null, and nothing
     * here creates an empty one.
     */
    private Map<String, String> userCard;

    public String getActId() {
        return actId;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getClipCoupons() {
        return clipCoupons;
    }

    public int getClipIntegral() {
        return clipIntegral;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public Map<String, String> getLeaveMessage() {
        return LeaveMessage;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getProductId() {
        return productId;
    }

    public String getPromCouponId() {
        return promCouponId;
    }

    public String getRedpage() {
        return redpage;
    }

    public String getShopCarId() {
        return shopCarId;
    }

    public int getShopType() {
        return shopType;
    }

    public String getSpecGroupId() {
        return specGroupId;
    }

    public String getUsePomId() {
        return usePomId;
    }

    /**
     * Returns the map itself, so changes made through it reach this request.
     */
    public Map<String, String> getUserCard() {
        return userCard;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setClipCoupons(int clipCoupons) {
        this.clipCoupons = clipCoupons;
    }

    public void setClipIntegral(int clipIntegral) {
        this.clipIntegral = clipIntegral;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setLeaveMessage(Map<String, String> leaveMessage) {
        LeaveMessage = leaveMessage;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPromCouponId(String promCouponId) {
        this.promCouponId = promCouponId;
    }

    public void setRedpage(String redpage) {
        this.redpage = redpage;
    }

    public void setShopCarId(String shopCarId) {
        this.shopCarId = shopCarId;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    public void setUsePomId(String usePomId) {
        this.usePomId = usePomId;
    }

    public void setUserCard(Map<String, String> userCard) {
        this.userCard = userCard;
    }
}
