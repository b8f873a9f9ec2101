/*
 * Holds one order line: the coupon used, product and spec ids, quantity, postage, total price,
 * unit price, image, spec list and a status code with its text. All accessors but one return the
 * stored field as is. getStatusContent returns an empty string in place of null, so callers can
 * show or compare the text without a null check. Setters overwrite fields with no validation.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import java.util.List;

public class OpenOrderDetail extends ClientModel {
	/*使用优惠券名称
	 * */
	private String couponName;
	/*使用优惠券价格
	 * */
	private int couponPrice;
	/*详情id
	 * */
	private String detailId;
	/*商品规格透传id  规格id
	 * */
	private String groupId;
	/*商品数量
	 * */
	private int number;
	/*运费
	 * */
	private double postAge;
	/*商品总额
	 * */
	private double price;
	/*商品sku的id
	 * */
	private String productId;
	/*商品图片地址
	 * */
	private String productImage;
	/*商品名称
	 * */
	private String productName;
	/*规格集合
	 * */
	private List<OpenSpec> specs;
	/*状态 0：待付款 1：取消 2：付款3 退款 4:  已确认 5：退款失败 6:等待退款
	 * */
	private int status;
	/*状态描述 0：待付款 1：取消 2：付款3 退款 4: 已确认 5：退款失败 6:等待退款
	 * */
	private String statusContent;
	/*商品单价
	 * */
	private String unitPrice;
	
	
	public String getCouponName() {
		return couponName;
	}
	public int getCouponPrice() {
		return couponPrice;
	}
	public String getDetailId() {
		return detailId;
	}
	public String getGroupId() {
		return groupId;
	}
	public int getNumber() {
		return number;
	}
	public double getPostAge() {
		return postAge;
	}
	public double getPrice() {
		return price;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductImage() {
		return productImage;
	}
	public String getProductName() {
		return productName;
	}
	public List<OpenSpec> getSpecs() {
		return specs;
	}
	public int getStatus() {
		return status;
	}
	public String getStatusContent() {
		// Example: a detail whose statusContent was never set, or was set to null, reads as "",
		// while getStatus still returns whatever int was stored, 0 by default; the code does not
		// keep the two in step.
		if (statusContent == null) {
			return "";
		}
		return statusContent;
	}
	/**
	 * unitPrice is kept as a String while price and postAge are double and couponPrice is int, so
	 * any sum across them needs a conversion first.
	 */
	public String getUnitPrice() {
		return unitPrice;
	}
	
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setCouponPrice(int couponPrice) {
		this.couponPrice = couponPrice;
	}
	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setPostAge(double postAge) {
		this.postAge = postAge;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setSpecs(List<OpenSpec> specs) {
		this.specs = specs;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusContent(String statusContent) {
		this.statusContent = statusContent;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
}
