/*
 * Request carrying two string ids, mallId and storeId, through plain accessors. Each stays null
 * until it is set.
 */
package com.work.api.open.model;

/**
 *  @功能描述: 获取会员信息
 */
public class FindAssociatorInfoReq extends BaseReq {
    private String mallId;
    private String storeId;

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
