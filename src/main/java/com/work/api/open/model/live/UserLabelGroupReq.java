/*
 * Request with a label name and an int label type for looking up labels.
 */
package com.work.api.open.model.live;

/**
 *
 * @Description: 根据用户编号查询标签
 */

public class UserLabelGroupReq extends BaseLiveReq {

    /**
     * 标注标签
     */
    private String labelName;

    /**
     * 标注类型
     */
    private int labelType;

    public String getLabelName() {
        return labelName;
    }

    /**
     * This is a primitive int, so an unset type reads as 0, unlike the Integer in UserGroupReq.
     */
    public int getLabelType() {
        return labelType;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }
}
