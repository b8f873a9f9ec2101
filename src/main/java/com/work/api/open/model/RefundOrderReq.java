/*
 * Carries a detail id, not an order number, naming the refund to look up.
 */
package com.work.api.open.model;

/**
 * 退款详情.
 */
public class RefundOrderReq extends BaseReq {
    private String detailId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
