/*
 * Request object holding coupon data: int scope and category, double face value and use limit,
 * string ids, times and texts, and a product list. Jackson maps the product list to the JSON key
 * "data". Every member is a plain getter or setter with no checks. Unset strings and the list stay
 * null, while the int and double fields default to 0.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class DeleteUserCouponReq extends BaseReq {

    private int appScope;
    private int category;
    private double faceValue;
    /**
     * id and userCouponId are separate fields. Each is sent exactly as set, and nothing here ties
     * one to the other.
     */
    private String id;
    /**
     * Both times are plain strings. No format is parsed or checked, so any text set here is sent
     * unchanged.
     */
    private String liveBegTime;
    private String liveEndTime;
    private String name;
    /**
     * Jackson reads and writes this list under the key data, but the getter and setter keep the
     * products name. Changing the annotation changes the wire format.
     */
    @JsonProperty("data")
    private List<OpenProduct> products;
    private String remark;
    private String storeId;
    private String title;
    /**
     * Like faceValue, this is a double that stays 0 when it is never set.
     */
    private double useLimit;
    private String userCouponId;

    public int getAppScope() {
        return appScope;
    }

    public int getCategory() {
        return category;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public String getId() {
        return id;
    }

    public String getLiveBegTime() {
        return liveBegTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getName() {
        return name;
    }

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

    public double getUseLimit() {
        return useLimit;
    }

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

    public void setUseLimit(double useLimit) {
        this.useLimit = useLimit;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
