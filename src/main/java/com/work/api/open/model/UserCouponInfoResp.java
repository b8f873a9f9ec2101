/*
 * Response describing one user's coupon: its identity, face value, usage threshold, claim window,
 * scope and the products it applies to. The getters and setters pass values straight through; no
 * field is computed or validated, and primitive fields read 0 when absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class UserCouponInfoResp extends BaseResp{
    /**
     * 适用商品范围 1全部商品,2部分商品
     */
    private int appScope;
    /**
     * 优惠券种类 1领取券 ，2自定义协议
     */
    private int category;
    /**
     * 优惠券面额
     */
    private double faceValue;
    /**
     * 优惠券Id
     */
    private String id;
    /**
     * 领用开始时间
     */
    private String liveBegTime;
    /**
     * 领用结束时间
     */
    private String liveEndTime;
    /**
     * 优惠券名称
     */
    private String name;
    /**
     * The products appear under the JSON key "data", not "products".
     */
    @JsonProperty ("data")
    private List<OpenProduct> products;
    /**
     * 描述
     */
    private String remark;
    /**
     * 店铺ID
     */
    private String storeId;
    /**
     * 优惠券标题
     */
    private String title;
    /**
     * 使用额度限制,0无
     */
    private double useLimit;
    /**
     * 用户优惠券id
     */
    private String userCouponId;

    /**
     * appScope is 1 for all products or 2 for only some; no other value is rejected here.
     */
    public int getAppScope() {
        return appScope;
    }

    /**
     * category 1 marks a claimable coupon and 2 a custom-agreement coupon.
     */
    public int getCategory() {
        return category;
    }

    /**
     * faceValue is a double, so amounts such as 0.1 are held in binary floating point and may not
     * be exact.
     */
    public double getFaceValue() {
        return faceValue;
    }

    public String getId() {
        return id;
    }

    /**
     * The claim window bounds are plain Strings; no date format is parsed or enforced here.
     */
    public String getLiveBegTime() {
        return liveBegTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null if the JSON carried no "data" key and setProducts was never called.
     */
    public List<OpenProduct> getProducts() {
        return products;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A value of 0 means there is no usage limit.
     */
    public double getUseLimit() {
        return useLimit;
    }

    /**
     * userCouponId is separate from id: id names the coupon itself, and userCouponId names the
     * user's copy of it.
     */
    public String getUserCouponId() {
        return userCouponId;
    }

    public void setAppScope(int appScope) {
        this.appScope = appScope;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveBegTime(String liveBegTime) {
        this.liveBegTime = liveBegTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(List<OpenProduct> products) {
        this.products = products;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the threshold unchecked; negative values are kept as given.
     */
    public void setUseLimit(double useLimit) {
        this.useLimit = useLimit;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
