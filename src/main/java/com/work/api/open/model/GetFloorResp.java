/*
 * Response carrying a list of OpenFloor items, which Jackson reads and writes under the JSON key
 * "list" rather than the field name floors.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenFloor;

import java.util.List;

public class GetFloorResp extends BaseResp {
 /* 
* 楼层列表
*/
	@JsonProperty("list")
	private java.util.List<OpenFloor> floors;
	/*
 * 取楼层列表
 */
	public List<OpenFloor> getFloors() {
		return floors;
	}

	/*
 * 設楼层列表
 */
	public void setFloors(java.util.List<OpenFloor> floors) {
		this.floors = floors;
	}

}
