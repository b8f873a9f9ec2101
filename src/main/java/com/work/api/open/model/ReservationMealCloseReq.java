/*
 * Carries the reservationId of the booking to cancel, with a single getter and setter pair.
 */
package com.work.api.open.model;

/**
 * 取消预订.
 */
public class ReservationMealCloseReq extends BaseReq {
    private String reservationId;

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }
}
