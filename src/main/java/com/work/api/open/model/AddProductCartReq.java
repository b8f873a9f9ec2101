/*
 * Request that adds a spec group to the cart, with both specgroupId and selectNum held as Strings.
 */
package com.work.api.open.model;

public class AddProductCartReq extends BaseReq {
    private String selectNum;
    private String specgroupId;

    public String getSelectNum() {
        return selectNum;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }
}
