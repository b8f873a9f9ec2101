/*
 * Request holding the filter, sort and paging values for a product list query; every field is a
 * plain value with a getter and setter, and none of them checks its input.
 */
package com.work.api.open.model;

public class GetListByAppReq extends BaseReq {
	/** 品牌id */
	private String brandId;
	/** 分类id */
	private String categoryId;
	/** 所属行业 */
	private String industryId;
	/** 限制天数 */
	private int limitDays;
	/** 最低单价 */
	private String minUnitPrice;
	/** 排序字段 */
	private String orderName;
	/** 排序类型(升序或降序) */
	private String orderType;
	/** 当前页 */
	private int pageNum = 1;
	/** 页行数 */
	private int pageSize = 10;
	/** 产品关键字 */
	private String productKeyword;
	/** 产品名称 */
	private String productName;
	/** 店铺id */
	private String storeId;

	/** 取品牌id */
	public String getBrandId() {
		return this.brandId;
	}

	/** 取分类id */
	public String getCategoryId() {
		return this.categoryId;
	}

	/** 取所属行业 */
	public String getIndustryId() {
		return this.industryId;
	}

	/** 取限制天数 */
	public int getLimitDays() {
		// limitDays is a primitive int, so an unset value reads as 0 rather than null and cannot
		// be told apart from an explicit 0.
		return this.limitDays;
	}

	/** 取最低单价 */
	public String getMinUnitPrice() {
		// The price is kept as a String, so no numeric parsing or format check happens here.
		return this.minUnitPrice;
	}

	/** 取排序字段 */
	public String getOrderName() {
		return this.orderName;
	}

	/** 取排序类型(升序或降序) */
	public String getOrderType() {
		// The value is stored as given; nothing here limits it to an ascending or descending
		// token.
		return this.orderType;
	}

	/** 取当前页 */
	public int getPageNum() {
		// Returns 1 unless set, since the field starts at 1; setPageNum stores any int unchanged,
		// including zero or a negative value.
		return this.pageNum;
	}

	/** 取页行数 */
	public int getPageSize() {
		// Returns 10 unless set; setPageSize stores any value as given, with no upper or lower
		// bound.
		return this.pageSize;
	}

	/** 取产品关键字 */
	public String getProductKeyword() {
		return this.productKeyword;
	}

	/** 取产品名称 */
	public String getProductName() {
		return this.productName;
	}

	/** 取店铺id */
	public String getStoreId() {
		return this.storeId;
	}

	/** 设品牌id */
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	/** 设分类id */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/** 设所属行业 */
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	/** 设限制天数 */
	public void setLimitDays(int limitDays) {
		this.limitDays = limitDays;
	}

	/** 设最低单价 */
	public void setMinUnitPrice(String minUnitPrice) {
		this.minUnitPrice = minUnitPrice;
	}

	/** 设排序字段 */
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	/** 设排序类型(升序或降序) */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/** 设当前页 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/** 设页行数 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 设产品关键字 */
	public void setProductKeyword(String productKeyword) {
		this.productKeyword = productKeyword;
	}

	/** 设产品名称 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/** 设店铺id */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
