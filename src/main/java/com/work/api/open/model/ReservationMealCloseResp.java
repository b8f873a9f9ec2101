package com.work.api.open.model;

/**
 * 取消预订应答: status 0 or 1 picks the message shown.
 */
public class ReservationMealCloseResp extends BaseResp {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
