/*
 * One virtual-currency record: amount and payType are kept as strings, count as an int, plus a
 * creation time.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

public class OpenCommonVirtual extends ClientModel {
    /**
     * Kept as a String, so any arithmetic needs parsing by the caller; no code here ties it to
     * count.
     */
    private String amount;
    private int count;//虚拟币数量
    private String createTime;
    private String payType;

    public String getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
