/*
 * Holds one product line of a mail order as plain values: identifiers, image, quantity, original
 * and current unit price, postage, planned close time and a spec list. Each getter returns its
 * field unchanged and each setter overwrites it, with no checks, defaults or derived values.
 * Callers may set fields in any order, and unset fields stay null, 0 or 0.0.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import java.util.List;

public class OpenMailOrderProduct extends ClientModel {
	/*详情id
	 * */
	private String detailId;
	/*图片地址
	 * */
	private String imageUrl;
	/*商品的数量
	 * */
	private int num;
	/*商品的原价
	 * */
	private double oldUnitPrice;
	/*订单编号
	 * */
	private String orderCode;
	/*计划关闭时间
	 * */
	private String planCloseTime;
	/*邮费
	 * */
	private double postAge;
	/*商品id
	 * */
	private String productId;
	/*商品的名称
	 * */
	private String productName;
	/*商品的规格透传
	 * */
	private String specGroupId;
	/*商品的规格
	 * */
	private List<OpenSpec> specs;
	/*商品的单价
	 * */
	private double unitPrice;
	

	public String getDetailId() {
		return detailId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getNum() {
		return num;
	}

	public double getOldUnitPrice() {
		return oldUnitPrice;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getPlanCloseTime() {
		return planCloseTime;
	}

	public double getPostAge() {
		return postAge;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getSpecGroupId() {
		return specGroupId;
	}

	/**
	 * Returns the same list object held in the field, not a copy, so changes made through it alter
	 * this product's specs; it is null until setSpecs is called with a list.
	 */
	public List<OpenSpec> getSpecs() {
		return specs;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOldUnitPrice(double oldUnitPrice) {
		this.oldUnitPrice = oldUnitPrice;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setPlanCloseTime(String planCloseTime) {
		this.planCloseTime = planCloseTime;
	}

	public void setPostAge(double postAge) {
		this.postAge = postAge;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSpecGroupId(String specGroupId) {
		this.specGroupId = specGroupId;
	}

	public void setSpecs(List<OpenSpec> specs) {
		this.specs = specs;
	}

	/**
	 * unitPrice, oldUnitPrice and postAge are double values stored as given; nothing here rounds
	 * them, checks that they are non-negative, or multiplies num by a price.
	 */
	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
}
