package com.work.api.open.model;

import com.work.api.open.model.client.OpenIntegralRecord;

import java.util.List;

/**
 * The bean property is named "list" after getList, so renaming the getter changes that key.
 */
public class GetIntegralRecordsResp extends BaseResp {
	/* list 积分记录列表*/
	private List<OpenIntegralRecord> list;

	/**
	 * @return list 积分记录列表
	 */
	public List<OpenIntegralRecord> getList() {
		return list;
	}

	/**
	 * @param list 积分记录列表
	 */
	public void setList(List<OpenIntegralRecord> list) {
		this.list = list;
	}

}
