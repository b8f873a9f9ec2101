package com.work.api.open.model;

/**
 * Paged store query. Leaving pageNum and pageSize unset gives the first page of 10 rows.
 */
public class GetFloorStoreReq extends BaseReq {
	private String flourMapId;// 楼层地图Id  
	private String industryId;// 行业标识  
	private String mapId;// 地图id  
	/**
	 * Paging starts at 1 here, so the default asks for the first page.
	 */
	private int pageNum = 1;// 当前页  
	private int pageSize = 10;// 页行数

	/** 店铺编号 */
	private String storeCode;
	
	private String storeName;

	/**
	 * @return flourMapId 楼层地图Id
	 */
	public String getFlourMapId() {
		return flourMapId;
	}

	/**
	 * @return industryId 行业标识
	 */
	public String getIndustryId() {
		return industryId;
	}

	/**
	 * @return mapId 地图id
	 */
	public String getMapId() {
		return mapId;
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
	 * @param flourMapId
	 *            楼层地图Id
	 */
	public void setFlourMapId(String flourMapId) {
		this.flourMapId = flourMapId;
	}

	/**
	 * @param industryId
	 *            行业标识
	 */
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	/**
	 * @param mapId
	 *            地图id
	 */
	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	/**
	 * @param pageNum
	 *            当前页
	 */
	public void setPageNum(int pageNum) {
		// No range check is done. Zero or a negative page number is stored as given.
		this.pageNum = pageNum;
	}

	/**
	 * @param pageSize
	 *            页行数
	 */
	public void setPageSize(int pageSize) {
		// A size of zero or less is also kept as is.
		this.pageSize = pageSize;
	}

	/**
	 * 取店铺编号
	 */
	public String getStoreCode() {
		return storeCode;
	}

	/**
	 * 设店铺编号
	 */
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	/**
	 * 取店铺名称
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * 设置店铺名称
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

}
