package com.work.api.open.model;

import com.work.api.open.model.client.OpenProduct;

import java.util.List;

/**
 * The meal list is named "list" after its getter and stays null until set.
 */
public class GetMealsResp extends BaseResp {
	/* list 套餐列表*/
	private List<OpenProduct> list;

	/**
	 * @return list 套餐列表
	 */
	public List<OpenProduct> getList() {
		return list;
	}

	/**
	 * @param list 套餐列表
	 */
	public void setList(List<OpenProduct> list) {
		this.list = list;
	}

}
