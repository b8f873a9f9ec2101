/*
 * One favourite store or mall entry in a list, built by Jackson from the collect list response
 * with unknown keys ignored. Unlike most models here it extends MultipleModel rather than
 * ClientModel.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 收藏的店铺/商场 (list item of user/core/pageCollect).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenCollect extends MultipleModel {
    private String refId;
    private String title;
    private String imageUrl;
    private String remark;
    /**
     * Because count is a primitive it reads 0 when the server leaves it out, whereas the string
     * fields stay null instead.
     */
    private int count;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
