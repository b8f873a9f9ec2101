/*
 * Models one node of an industry and category tree for Jackson, where each node may hold a list of
 * child nodes of the same type, so the JSON can nest to any depth. Level, parent id and sort order
 * are plain ints and strings with no checks, and several int flags carry the home-page visibility
 * settings their comments describe. Getters and setters pass values through unchanged.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

import java.util.List;

/**
 * 帮我买和帮我送首页的鲜选好店见Model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenChildIndustry extends ClientModel {

	/**
	 * 子分类集合
	 */
	private List<OpenChildIndustry> childIndustry;
	/**
	 * imageUrl: 图片地址
	 */
	private String imageUrl;
	/**
	 * 行业id
	 */
	private String industryId;
	/**
	 * 行业名称
	 */
	private String industryName;
	/**
	 * 级别,1为行业，2为类目（包含子类目）
	 */
	private int level;
	/**
	 * 排序字段
	 */
	private int orderNo;
	/**
	 * 父节点id
	 */
	private String parentId;
	/**
	 * Declared as Object, so Jackson keeps whatever JSON type arrives here (a number, a string or
	 * a nested structure) and callers must check the runtime type before using it.
	 */
	private Object itemCount;
	/**
	 * bindcategoryId: 绑定的商品分类ID
	 */
	private String bindcategoryId;
	/**
	 * 值不为0在app首页serieIndustryName类目处会显示
	 */
	private int areaStatus;
	/**
	 * 以行业为单位是否在首页显示
	 */
	private int homeVisiable;
	/**
	 * 以类目为单位是否在首页显示
	 */
	private int isVisiable;

	public int getAreaStatus() {
		return areaStatus;
	}

	public String getBindcategoryId() {
		return bindcategoryId;
	}

	/**
	 * Stays null when the JSON has no childIndustry key, so walking the tree needs a null check at
	 * each level.
	 */
	public List<OpenChildIndustry> getChildIndustry() {
		return childIndustry;
	}

	public int getHomeVisiable() {
		return homeVisiable;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIndustryId() {
		return industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	public int getIsVisiable() {
		return isVisiable;
	}

	public Object getItemCount() {
		return itemCount;
	}

	/**
	 * Primitive int, so a missing level reads as 0, which is neither of the two documented values.
	 */
	public int getLevel() {
		return level;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public String getParentId() {
		return parentId;
	}

	public void setAreaStatus(int areaStatus) {
		this.areaStatus = areaStatus;
	}

	public void setBindcategoryId(String bindcategoryId) {
		this.bindcategoryId = bindcategoryId;
	}

	public void setChildIndustry(List<OpenChildIndustry> childIndustry) {
		this.childIndustry = childIndustry;
	}

	public void setHomeVisiable(int homeVisiable) {
		this.homeVisiable = homeVisiable;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public void setIsVisiable(int isVisiable) {
		this.isVisiable = isVisiable;
	}

	public void setItemCount(Object itemCount) {
		this.itemCount = itemCount;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
