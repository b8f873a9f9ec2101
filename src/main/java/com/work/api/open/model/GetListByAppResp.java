/*
 * Response carrying a list of OpenProduct items; Jackson maps the JSON key "list" to the byApps
 * field, so the wire name differs from the accessors.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class GetListByAppResp extends BaseResp {
 /* 
* 产品列表
*/
	@JsonProperty("list")
	private java.util.List<OpenProduct> byApps;

	/*
 * 取产品列表
 */
	public java.util.List<OpenProduct> getByApps() {
		return byApps;
	}

	/*
 * 設产品列表
 */
	public void setByApps(java.util.List<OpenProduct> byApps) {
		this.byApps = byApps;
	}

}
