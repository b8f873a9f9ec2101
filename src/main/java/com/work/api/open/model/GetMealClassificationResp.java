/*
 * Response whose floors field holds OpenFloor items that Jackson binds to the JSON key "list"; the
 * getter returns that same list instance without copying.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenFloor;

import java.util.List;

public class GetMealClassificationResp extends BaseResp {
 /* 
* list
*/
	@JsonProperty("list")
	private java.util.List<OpenFloor> floors;

	/*
 * 取list
 */
	public java.util.List<OpenFloor> getFloors() {
		return floors;
	}

	/*
 * 設list
 */
	public void setFloors(java.util.List<OpenFloor> floors) {
		this.floors = floors;
	}

}
