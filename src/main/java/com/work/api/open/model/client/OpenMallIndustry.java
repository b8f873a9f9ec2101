package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

/**
 * This class has no ignoreUnknown annotation, so unknown JSON fields are handled by the mapper's
 * own settings.
 */
public class OpenMallIndustry extends ClientModel {

	/* 创建时间 */
	private String createTime;

	/* 是否删除 */
	private int deleted;

	/* 主键id */
	private String id;

	/* 商家图地址 */
	private String imgUrl;

	/* 行业名称 */
	private String industryName;

	/* 行业id */
	private String industrys;

	/* 排列顺序 */
	private int sort;

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * @return the deleted
	 */
	public int getDeleted() {
		// No meaning is given for its values; it reads 0 when absent.
		return deleted;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * @return the industryName
	 */
	public String getIndustryName() {
		return industryName;
	}

	/**
	 * @return the industrys
	 */
	public String getIndustrys() {
		// Holds the id as one string. Nothing here splits or parses it.
		return industrys;
	}

	/**
	 * @return the sort
	 */
	public int getSort() {
		// The order key as sent. Entries that lack it all read 0 and tie, so their relative order
		// then rests on the sorter used.
		return sort;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param deleted
	 *            the deleted to set
	 */
	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param imgUrl
	 *            the imgUrl to set
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * @param industryName
	 *            the industryName to set
	 */
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	/**
	 * @param industrys
	 *            the industrys to set
	 */
	public void setIndustrys(String industrys) {
		this.industrys = industrys;
	}

	/**
	 * @param sort
	 *            the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

}
