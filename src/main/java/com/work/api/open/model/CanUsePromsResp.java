package com.work.api.open.model;

import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

/**
 * 说明：获取当前可用的活动和优惠券返回类
 */
public class CanUsePromsResp extends BaseResp {
    /**
     * 平台活动
     */
    private List<OpenCoupon> plantProms;
    /**
     * 商家活动
     */
    private List<OpenCoupon> storeProms;

	/**
	 * 
	 * @return The plantProms
	 */
	public List<OpenCoupon> getPlantProms() {
		// Platform and store promotions are kept in separate lists. Either one is null until it is
		// set.
		return plantProms;
	}
	/**
	 * 
	 * @return The storeProms
	 */
	public List<OpenCoupon> getStoreProms() {
		return storeProms;
	}

	/**
	 * 
	 * @param plantProms
	 *            The plantProms
	 */
	public void setPlantProms(List<OpenCoupon> plantProms) {
		// The list reference is stored as given.
		this.plantProms = plantProms;
	}

	/**
	 * 
	 * @param storeProms
	 *            The storeProms
	 */
	public void setStoreProms(List<OpenCoupon> storeProms) {
		this.storeProms = storeProms;
	}
}
