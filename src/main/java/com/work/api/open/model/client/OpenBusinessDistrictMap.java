/*
 * Holds one business-district entry read from JSON by Jackson: name, area, address, images,
 * distance, coordinates, favourite count and nested children, exposed through bare getters and
 * setters that neither check nor convert values. Unknown JSON keys are skipped because of
 * ignoreUnknown, so extra server fields do not break deserialization.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 帮我买和帮我送首页的商圈地图列表输出Model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenBusinessDistrictMap extends MultipleModel {

	/**
	 * 商圈名称
	 */
	private String mapName;
	/**
	 * areaName: 区域名称
	 */
	private String areaName;
	/**
	 * 商圈地址
	 */
	private String detail;
	/**
	 * logoUrl: 图片地址
	 */
	private String logoUrl;

	/**
	 * distance: 离当前用户的距离
	 */
	private String distance;

	/**
	 * 子节点集合
	 */
	private List<Object> child;

	/**
	 * 商圈id
	 */
	private String mapId;
	/**
	 * 商圈收藏数量
	 */
	private int collectNum;
	/**
	 * detailAddress : 详细地址
	 */
	private String detailAddress;
	/**
	 * latitude: 商圈纬度
	 */
	private double latitude;
	/**
	 * longitude: 商圈经度
	 */
	private double longitude;
	/**
	 * imgUrl: 图片地址
	 */
	private String imgUrl;

	public String getAreaName() {
		return areaName;
	}

	/**
	 * Elements have no declared type, so Jackson fills this list with its generic mappings of JSON
	 * values (maps, lists, strings, numbers) rather than typed district objects, and callers must
	 * cast or convert each element.
	 */
	public List<Object> getChild() {
		return child;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public String getDetail() {
		return detail;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	/**
	 * Distance is held as text, so a numeric JSON value arrives as its string form and no unit
	 * conversion or arithmetic happens here.
	 */
	public String getDistance() {
		return distance;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * Latitude and longitude are primitives, so a district missing them reads as 0.0 rather than
	 * null.
	 */
	public double getLatitude() {
		return latitude;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getMapId() {
		return mapId;
	}

	public String getMapName() {
		return mapName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setChild(List<Object> child) {
		this.child = child;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
}
