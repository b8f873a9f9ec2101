/*
 * Response describing one cart line after an update. It gives the line id, product, spec group,
 * store and user ids, three promotion ids, the selected count, the checked flag and the creation
 * time. Jackson fills each field through its setter, and the class annotation makes it skip
 * unknown JSON properties. A server can therefore add fields without breaking the parse.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 更新购物车里产品数量接口----加减,修改规格,修改数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateProductCartResp extends BaseResp {

    /**
     * Primitive boolean, read through isChecked, so it is false when the payload omits it.
     */
    private boolean checked;
    /**
     * Creation time is kept as a raw string; nothing here parses it.
     */
    private String createTime;
    private String id;
    private String plantPromId;
    private String productId;
    private String promId;
    /**
     * Primitive int, zero when absent from the JSON.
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

    /**
     * Declared to return Object although the field and setter use String, so callers get the
     * String value but must cast it to use it as one.
     */
    public Object getPlantPromId() {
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

    /**
     * Boolean getter named with is, so the bean property name is checked.
     */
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
