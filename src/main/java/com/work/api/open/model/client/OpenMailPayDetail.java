package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

/**
 * Money comes in mixed types. amount is a double, the three payment parts are strings and
 * virtualAmount is an int, so combining them needs parsing and rounding by the caller.
 */
public class OpenMailPayDetail extends ClientModel {

	/* 支付账户 */
	private String accountNo;

	/* 订单总额 */
	private double amount;

	/* 现金支付 */
	private String cashMoney;

	/* 优惠券支付 */
	private String couMoney;

	/* 优惠券id */
	private String couponId;

	/* 代金券支付 */
	private String dkMoney;
	
	/*交易号*/
	private String externalTradeno;

	/* 支付记录id */
	private String id;

	/* logo图片 */
	private String logo;

	/* 商户号（报表生成唯一描述符） */
	private String merchantNo;

	/* 订单编号 */
	private String orderCode;

	/* 订单详情id */
	private String orderDetailId;

	/* 支付来源 0.app 1.小程序 */
	private int paySource;

	/* 支付时间 */
	private String payTime;

	/* 支付方式 */
	private int payType;

	/* 支付状态 0.待支付 1.已支付 */
	private int status;

	/* 门店名称 */
	private String storeName;

	/* 代金券数额 */
	private int virtualAmount;

	/* 整订单编号 */
	private String wholeOrderCode;

	/**
	 * @return the accountNo
	 */
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * @return the amount
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * @return the cashMoney
	 */
	public String getCashMoney() {
		// Text, not a number, like couMoney and dkMoney, and null when absent. Double.parseDouble
		// throws on null or non-numeric text, so check before adding the parts together.
		return cashMoney;
	}

	/**
	 * @return the couMoney
	 */
	public String getCouMoney() {
		return couMoney;
	}

	/**
	 * @return the couponId
	 */
	public String getCouponId() {
		return couponId;
	}

	/**
	 * @return the dkMoney
	 */
	public String getDkMoney() {
		return dkMoney;
	}
	
	/**
	 * @return the externalTradeno
	 */
	public String getExternalTradeno() {
		return externalTradeno;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the logo
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * @return the merchantNo
	 */
	public String getMerchantNo() {
		return merchantNo;
	}

	/**
	 * @return the orderCode
	 */
	public String getOrderCode() {
		return orderCode;
	}

	/**
	 * @return the orderDetailId
	 */
	public String getOrderDetailId() {
		return orderDetailId;
	}

	/**
	 * @return the paySource
	 */
	public int getPaySource() {
		// A missing source reads 0, which the field comment maps to app, so it cannot be told
		// apart from an explicit app source.
		return paySource;
	}

	/**
	 * @return the payTime
	 */
	public String getPayTime() {
		return payTime;
	}

	/**
	 * @return the payType
	 */
	public int getPayType() {
		// No codes are listed for this field; it is stored as sent and reads 0 when absent.
		return payType;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		// A missing status reads 0, pending payment, so a record without it looks unpaid.
		return status;
	}

	/**
	 * @return the storeName
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * @return the virtualAmount
	 */
	public int getVirtualAmount() {
		return virtualAmount;
	}

	/**
	 * @return the wholeOrderCode
	 */
	public String getWholeOrderCode() {
		// Kept apart from orderCode. Both are stored as sent, and this class does not relate one
		// to the other.
		return wholeOrderCode;
	}

	/**
	 * @param accountNo
	 *            the accountNo to set
	 */
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * @param cashMoney
	 *            the cashMoney to set
	 */
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}

	/**
	 * @param couMoney
	 *            the couMoney to set
	 */
	public void setCouMoney(String couMoney) {
		this.couMoney = couMoney;
	}

	/**
	 * @param couponId
	 *            the couponId to set
	 */
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	/**
	 * @param dkMoney
	 *            the dkMoney to set
	 */
	public void setDkMoney(String dkMoney) {
		this.dkMoney = dkMoney;
	}
	
	/**
	 * @param externalTradeno the externalTradeno to set
	 */
	public void setExternalTradeno(String externalTradeno) {
		this.externalTradeno = externalTradeno;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param logo
	 *            the logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * @param merchantNo
	 *            the merchantNo to set
	 */
	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	/**
	 * @param orderCode
	 *            the orderCode to set
	 */
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * @param orderDetailId
	 *            the orderDetailId to set
	 */
	public void setOrderDetailId(String orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	/**
	 * @param paySource
	 *            the paySource to set
	 */
	public void setPaySource(int paySource) {
		this.paySource = paySource;
	}

	/**
	 * @param payTime
	 *            the payTime to set
	 */
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	/**
	 * @param payType
	 *            the payType to set
	 */
	public void setPayType(int payType) {
		this.payType = payType;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param storeName
	 *            the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * @param virtualAmount
	 *            the virtualAmount to set
	 */
	public void setVirtualAmount(int virtualAmount) {
		this.virtualAmount = virtualAmount;
	}

	/**
	 * @param wholeOrderCode
	 *            the wholeOrderCode to set
	 */
	public void setWholeOrderCode(String wholeOrderCode) {
		this.wholeOrderCode = wholeOrderCode;
	}

}
