/*
 * Response pairing one OpenFloor as map detail with a list of OpenServers; unlike the list-based
 * responses beside it, neither field carries a @JsonProperty override, and both accessors pass
 * references straight through.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenFloor;
import com.work.api.open.model.client.OpenServers;

import java.util.List;

public class GetMapServerResp extends BaseResp {
	/** 地图详情 */
	private OpenFloor mapDetail;
	/** 服务列表 */
	private java.util.List<OpenServers> servers;

	/**
	 * 地图详情
	 */
	public OpenFloor getMapDetail() {
		return this.mapDetail;
	}

	/**
	 * 服务列表
	 */
	public java.util.List<OpenServers> getServers() {
		return this.servers;
	}

	/**
	 * 地图详情
	 */
	public void setMapDetail(OpenFloor mapDetail) {
		this.mapDetail = mapDetail;
	}

	/**
	 * 服务列表
	 */
	public void setServers(java.util.List<OpenServers> servers) {
		this.servers = servers;
	}

}
