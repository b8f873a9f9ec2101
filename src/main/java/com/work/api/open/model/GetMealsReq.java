package com.work.api.open.model;

/**
 * Meal query for a store. Leaving paging unset gives page 1 with 10 rows.
 */
public class GetMealsReq extends BaseReq {
	/* 产品分类id*/
	private String categoryId;
	/* 当前页*/
	private int pageNum = 1;
	/* 页行数*/
	private int pageSize = 10;
	/* 店铺id*/
	private String storeId;

	/**
	 * @return categoryId 产品分类id
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @return pageNum 当前页
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * @return pageSize 页行数
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @return storeId 店铺id
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @param categoryId 产品分类id
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @param pageNum 当前页
	 */
	public void setPageNum(int pageNum) {
		// The page number is stored without a bound check, so 0 or less passes through.
		this.pageNum = pageNum;
	}

	/**
	 * @param pageSize 页行数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @param storeId 店铺id
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

}
