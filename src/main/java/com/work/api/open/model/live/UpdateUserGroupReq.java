/*
 * Request carrying label names as one String for a group update.
 */
package com.work.api.open.model.live;

public class UpdateUserGroupReq extends BaseLiveReq {

    /**
     * 标注标签
     */
    private String labelNames;

    /**
     * Holds a single String, not a list of names.
     */
    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }
}
