package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenOrder extends ClientModel {
	/*
	 * 详情及规格
	 */
	private List<OpenOrderDetail> details;

	/*
	 * 发票抬头
	 */
	private String inVoiceHeadName;

	/*
	 * 发票内容
	 */
	private String invoiceContent;

	/*
	 * 发票所属人
	 */
	private String invoiceOwner;

	/*
	 * 邮购单号
	 */
	private String mailOrderCode;

	/*
	 * 金额
	 */
	private double money;

	/*
	 * 订单编号
	 */
	private String orderCode;

	/*
	 * 手机号码
	 */
	private Object phoneNumber;

	/*
	 * 状态 0： 待付款 1：取消 2：付款3 退款 4:已确认 5：退款失败 6:等待退款
	 */
	private int status;

	/*
	 * 状态描述 0： 待付款 1：取消 2：付款3 退款 4:已确认 5：退款失败 6:等待退款
	 */
	private String statusContent;

	/*
	 * 店铺id
	 */
	private String storeId;

	/*
	 * 店铺图片
	 */
	private String storeImage;

	/*
	 * 店铺名称
	 */
	private String storeName;

	/**
	 * @return the details
	 */
	public List<OpenOrderDetail> getDetails() {
		// Returns the stored list itself, not a copy, and null when none was set.
		return details;
	}

	/**
	 * @return the inVoiceHeadName
	 */
	public String getInVoiceHeadName() {
		// Jackson takes the JSON key from this accessor's name, giving "inVoiceHeadName". Renaming
		// the getter or setter changes the key the server must send.
		return inVoiceHeadName;
	}

	/**
	 * @return the invoiceContent
	 */
	public String getInvoiceContent() {
		return invoiceContent;
	}

	/**
	 * @return the invoiceOwner
	 */
	public String getInvoiceOwner() {
		return invoiceOwner;
	}

	/**
	 * @return the mailOrderCode
	 */
	public String getMailOrderCode() {
		return mailOrderCode;
	}

	/**
	 * @return the money
	 */
	public double getMoney() {
		// A double, so sums over details carry binary rounding.
		return money;
	}

	/**
	 * @return the orderCode
	 */
	public String getOrderCode() {
		return orderCode;
	}

	/**
	 * @return the phoneNumber
	 */
	public Object getPhoneNumber() {
		// Typed as Object, so Jackson binds whatever JSON arrives. A JSON string becomes a String,
		// a JSON number becomes an Integer or Long, and null stays null. Check the type before use
		// rather than casting to String.
		return phoneNumber;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		// Codes 0 to 6 per the field comment; a missing status reads 0, pending payment.
		// statusContent carries the matching text, but this class does not keep the two in step.
		return status;
	}

	/**
	 * @return the statusContent
	 */
	public String getStatusContent() {
		return statusContent;
	}

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @return the storeImage
	 */
	public String getStoreImage() {
		return storeImage;
	}

	/**
	 * @return the storeName
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * @param details
	 *            the details to set
	 */
	public void setDetails(List<OpenOrderDetail> details) {
		this.details = details;
	}

	/**
	 * @param inVoiceHeadName
	 *            the inVoiceHeadName to set
	 */
	public void setInVoiceHeadName(String inVoiceHeadName) {
		this.inVoiceHeadName = inVoiceHeadName;
	}

	/**
	 * @param invoiceContent
	 *            the invoiceContent to set
	 */
	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	/**
	 * @param invoiceOwner
	 *            the invoiceOwner to set
	 */
	public void setInvoiceOwner(String invoiceOwner) {
		this.invoiceOwner = invoiceOwner;
	}

	/**
	 * @param mailOrderCode
	 *            the mailOrderCode to set
	 */
	public void setMailOrderCode(String mailOrderCode) {
		this.mailOrderCode = mailOrderCode;
	}

	/**
	 * @param money
	 *            the money to set
	 */
	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * @param orderCode
	 *            the orderCode to set
	 */
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(Object phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param statusContent
	 *            the statusContent to set
	 */
	public void setStatusContent(String statusContent) {
		this.statusContent = statusContent;
	}

	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * @param storeImage
	 *            the storeImage to set
	 */
	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	/**
	 * @param storeName
	 *            the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	};

}
