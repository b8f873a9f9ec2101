/*
 * Request that holds the package-group IDs in one String field; the class itself neither splits
 * nor validates them.
 */
package com.work.api.open.model;

/**
 * 说明：获取当前可用的活动和优惠券请求类
 */
public class CanUsePromsReq extends BaseReq {
    /**
     *套餐组ID
     */
    private String specgroupIds;

    public String getSpecgroupIds() {
        return specgroupIds;
    }

    public void setSpecgroupIds(String specgroupIds) {
        this.specgroupIds = specgroupIds;
    }
}
