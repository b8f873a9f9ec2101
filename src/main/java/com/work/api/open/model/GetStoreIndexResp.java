package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.work.api.open.model.client.OpenBrand;
import com.work.api.open.model.client.OpenCarousel;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenHotPro;
import com.work.api.open.model.client.OpenTheNewPro;

import java.util.List;

/**
 * Unknown JSON keys are skipped while reading, so extra fields in the input do not make
 * deserialization fail. Unlike the other responses in this package, each list here keeps its field
 * name as its JSON key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStoreIndexResp extends BaseResp{
	
	/**
	 * 轮播图
	 */
	private List<OpenCarousel> carouselImg;
	
	/**
	 * 品牌
	 */
	private List<OpenBrand> brandList;
	
	/**
	 * 优惠券
	 */
	private List<OpenCoupon> couponList;
	
	/**
	 * 最新产品
	 */
	private List<OpenTheNewPro> theNewProList;
	
	/**
	 * 热门产品
	 */
	private List<OpenHotPro> hotProList;

	/**
	 * @return the carouselImg
	 */
	public List<OpenCarousel> getCarouselImg() {
		// A section that is missing from the input stays null. Check each list before iterating
		// it.
		return carouselImg;
	}

	/**
	 * @param carouselImg the carouselImg to set
	 */
	public void setCarouselImg(List<OpenCarousel> carouselImg) {
		this.carouselImg = carouselImg;
	}

	/**
	 * @return the brandList
	 */
	public List<OpenBrand> getBrandList() {
		return brandList;
	}

	/**
	 * @param brandList the brandList to set
	 */
	public void setBrandList(List<OpenBrand> brandList) {
		this.brandList = brandList;
	}

	/**
	 * @return the couponList
	 */
	public List<OpenCoupon> getCouponList() {
		return couponList;
	}

	/**
	 * @param couponList the couponList to set
	 */
	public void setCouponList(List<OpenCoupon> couponList) {
		this.couponList = couponList;
	}

	/**
	 * @return the theNewProList
	 */
	public List<OpenTheNewPro> getTheNewProList() {
		return theNewProList;
	}

	/**
	 * @param theNewProList the theNewProList to set
	 */
	public void setTheNewProList(List<OpenTheNewPro> theNewProList) {
		this.theNewProList = theNewProList;
	}

	/**
	 * @return the hotProList
	 */
	public List<OpenHotPro> getHotProList() {
		return hotProList;
	}

	/**
	 * @param hotProList the hotProList to set
	 */
	public void setHotProList(List<OpenHotPro> hotProList) {
		this.hotProList = hotProList;
	}
	
}
