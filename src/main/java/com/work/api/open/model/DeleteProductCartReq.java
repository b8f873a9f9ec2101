/*
 * Request holding two strings, ids and specgroupIds, that are set and read as given with no
 * parsing or validation.
 */
package com.work.api.open.model;

public class DeleteProductCartReq extends BaseReq {
    private String ids;
    private String specgroupIds;

    public String getIds() {
        return ids;
    }

    public String getSpecgroupIds() {
        return specgroupIds;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setSpecgroupIds(String specgroupIds) {
        this.specgroupIds = specgroupIds;
    }
}
