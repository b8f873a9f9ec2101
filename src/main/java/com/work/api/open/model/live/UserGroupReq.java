/*
 * Request with a label name and a label type for a group query.
 */
package com.work.api.open.model.live;

public class UserGroupReq extends BaseLiveReq {

    /**
     *标注标签
     */
    private String labelName;

    /**
     * 标注类型
     */
    private Integer labelType;

    public String getLabelName() {
        return labelName;
    }

    /**
     * The label type is an Integer here, so it can be null, unlike the int used in
     * UserLabelGroupReq.
     */
    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }
}
