/*
 * Order data extending NoPayOrderResp. It declares its own money, status, statusContent,
 * addressId, detailAddress and phoneNumber fields and overrides the matching getters and setters,
 * so calls through either type reach these fields. Five getters (orderCode, createTime, payCode,
 * payTime, deliverTime) turn a null or empty value into "" with TextUtils.isEmpty, so callers need
 * no null check for them. Every other getter returns its field unchanged, null included. Amounts
 * are doubles, except couponPrice, which is an int.
 */
package com.work.api.open.model;

import android.text.TextUtils;

import com.work.api.open.model.client.OpenOrderDetail;

import java.util.List;

/**
 *  @功能描述: 待付款订单
 */
public class GainPayOrderResp extends NoPayOrderResp {

    private String orderCode;
    private String invoiceHeader;       //发票抬头
    private String createTime;          //时间
    private String payCode;
    private String payTime;             //支付时间
    private String couponName;          //优惠券名称
    /**
     * Unlike the other amounts, this one is an int, so only whole values fit. It is 0 when it is
     * not set.
     */
    private int couponPrice;            //优惠券金额
    private double redMoney;            //红包金额
    private String redPackId;           //红包ID
    private double oldMoney;            //原价
    private double money;               //实际支付金额
    private String storeId;
    private String storeName;           //店铺名称
    private int invoiceType;            //发票类型
    private int status;                 //状态
    private String statusContent;       //状态内容
    /**
     * Stays null when it is not set. No empty-list default is supplied.
     */
    private List<OpenOrderDetail> details;  // 详情
    private String deliverTime;         // 配送时间
    private String storeImage;          // 图片
    private String shName;              // 店铺别名
    private double useScale;            // 积分兑换比率
    private String planCloseTime;       // 计划关闭时间
    private String addressId;
    private String detailAddress;
    private String phoneNumber;
    /**
     * Plain string, returned as stored with no empty-string fallback.
     */
    private String storePhone;

    public String getOrderCode() {
        // Both null and "" come back as "", while a value such as "A1" is returned unchanged. The
        // stored field itself is never rewritten.
        return TextUtils.isEmpty(orderCode) ? "" : orderCode;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public String getCreateTime() {
        // Same null-to-"" fallback as getOrderCode. Times remain unparsed strings.
        return TextUtils.isEmpty(createTime) ? "" : createTime;
    }

    public String getPayCode() {
        // Same null-to-"" fallback as getOrderCode.
        return TextUtils.isEmpty(payCode) ? "" : payCode;
    }

    public String getPayTime() {
        // Same null-to-"" fallback as getOrderCode.
        return TextUtils.isEmpty(payTime) ? "" : payTime;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public String getRedPackId() {
        return redPackId;
    }

    public double getOldMoney() {
        return oldMoney;
    }

    /**
     * Overrides the parent accessor, so even a caller holding a NoPayOrderResp reference reads
     * this class's own money field.
     */
    @Override
    public double getMoney() {
        return money;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    /**
     * Returns this class's own status field, which stays 0 until it is set. The parent's accessor
     * is not consulted.
     */
    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Returns this class's statusContent with no empty-string fallback, so it can be null.
     */
    @Override
    public String getStatusContent() {
        return statusContent;
    }

    public List<OpenOrderDetail> getDetails() {
        return details;
    }

    public String getDeliverTime() {
        // Same null-to-"" fallback as getOrderCode.
        return TextUtils.isEmpty(deliverTime) ? "" : deliverTime;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public String getShName() {
        return shName;
    }

    public double getUseScale() {
        return useScale;
    }

    public String getPlanCloseTime() {
        return planCloseTime;
    }

    /**
     * Backed by this class's own addressId, with no empty-string fallback, so it returns null when
     * unset.
     */
    @Override
    public String getAddressId() {
        return addressId;
    }

    @Override
    public String getDetailAddress() {
        return detailAddress;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public void setRedPackId(String redPackId) {
        this.redPackId = redPackId;
    }

    public void setOldMoney(double oldMoney) {
        this.oldMoney = oldMoney;
    }

    /**
     * Paired with getMoney. Both must use the same field, or a value set through one would not be
     * seen through the other.
     */
    @Override
    public void setMoney(double money) {
        this.money = money;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Paired with getStatus. It writes the field that getter reads.
     */
    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public void setDetails(List<OpenOrderDetail> details) {
        this.details = details;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public void setShName(String shName) {
        this.shName = shName;
    }

    public void setUseScale(double useScale) {
        this.useScale = useScale;
    }

    public void setPlanCloseTime(String planCloseTime) {
        this.planCloseTime = planCloseTime;
    }

    /**
     * The address setters write this class's fields, which the overridden getters above read back.
     */
    @Override
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }
}
