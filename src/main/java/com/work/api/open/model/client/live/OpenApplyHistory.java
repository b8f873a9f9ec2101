/*
 * Holds one entry of a history list as a Jackson bean with four properties and pass-through
 * accessors; nothing ties the fields together.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.http.network.model.ClientModel;

public class OpenApplyHistory extends ClientModel {
    private String createTime; //开始时间
    /**
     * Binds the JSON key "STATUS" to this field and its getter and setter, so this one key is
     * upper case while the others keep their field names; a missing key leaves 0.
     */
    @JsonProperty("STATUS")
    private int status; // 状态
    /**
     * Held as a binary double, so a value such as 0.1 is stored only approximately.
     */
    private double userAmount; // 金额
    private String withId;

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public double getUserAmount() {
        return userAmount;
    }

    public String getWithId() {
        return withId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAmount(double userAmount) {
        this.userAmount = userAmount;
    }

    public void setWithId(String withId) {
        this.withId = withId;
    }
}
