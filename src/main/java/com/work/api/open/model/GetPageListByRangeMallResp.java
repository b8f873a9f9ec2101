/*
 * Response carrying a list of OpenBusinessDistrictMap items; Jackson binds the JSON key "list" to
 * the businessDistrictMaps field, and the setter stores the given list, including null, as is.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenBusinessDistrictMap;

import java.util.List;

public class GetPageListByRangeMallResp extends BaseResp {
 /* 
* 地图列表
*/
	@JsonProperty("list")
	private java.util.List<OpenBusinessDistrictMap> businessDistrictMaps;

	/*
 * 取地图列表
 */
	public java.util.List<OpenBusinessDistrictMap> getBusinessDistrictMaps() {
		return businessDistrictMaps;
	}

	/*
 * 設地图列表
 */
	public void setBusinessDistrictMaps(java.util.List<OpenBusinessDistrictMap> businessDistrictMaps) {
		this.businessDistrictMaps = businessDistrictMaps;
	}

}
