/*
 * Request body that changes one cart line. It names the line by id and carries an increment flag,
 * the current spec group, a replacement spec group and a selected count. The server decides which
 * change applies from the values sent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 更新购物车里产品数量接口----加减,修改规格,修改数量
 */
public class UpdateProductCartReq extends BaseReq {
    /**
     * Fixes the JSON key as isIncrement; the accessors isIncrement and setIncrement alone would
     * give a bean property named increment.
     */
    @JsonProperty("isIncrement")
    private boolean isIncrement;
    private String id;
    private String replaceSpecgroupId;
    /* 选中数 */
    private int selectNum;
    private String specgroupId;

    public String getId() {
        return id;
    }

    public String getReplaceSpecgroupId() {
        return replaceSpecgroupId;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public boolean isIncrement() {
        return isIncrement;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter is named setIncrement but writes the isIncrement field.
     */
    public void setIncrement(boolean increment) {
        isIncrement = increment;
    }

    public void setReplaceSpecgroupId(String replaceSpecgroupId) {
        this.replaceSpecgroupId = replaceSpecgroupId;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }
}
