/*
 * One step in a refund's progress timeline, holding a title, a remark, an optional image and a
 * time. All four are strings filled by Jackson with unknown keys ignored.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 退款进度: image is set only for entries with a picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenRefundLog extends ClientModel {
    private String title;
    private String remark;
    /**
     * Expect null here for steps without a picture, since nothing in this class supplies a
     * default.
     */
    private String image;
    /**
     * The createTime value is kept as sent and is not parsed into a date.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
