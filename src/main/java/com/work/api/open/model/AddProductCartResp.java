/*
 * Response describing the cart entry produced by an add-to-cart call. It holds ids for the entry,
 * product, spec group, store and user, several promotion references, a checked flag, a selected
 * count and a creation time. Deserialization fills the values through the setters, and callers
 * read them back through the getters.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra fields in the reply
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddProductCartResp extends BaseResp {
    /**
     * This is a primitive boolean read through isChecked, so a missing key leaves it false.
     */
    private boolean checked;
    /**
     * The creation time is kept as the raw String from the reply; no date parsing happens here.
     */
    private String createTime;
    private String id;
    private String plantPromId;
    private String productId;
    private String promId;
    /**
     * selectNum is an int here, while AddProductCartReq sends selectNum as a String.
     */
    private int selectNum;
    private String specgroupId;
    private String storeId;
    private String storePromId;
    private String userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getPlantPromId() {
        return plantPromId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPromId() {
        return promId;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStorePromId() {
        return storePromId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlantPromId(String plantPromId) {
        this.plantPromId = plantPromId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPromId(String promId) {
        this.promId = promId;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStorePromId(String storePromId) {
        this.storePromId = storePromId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
