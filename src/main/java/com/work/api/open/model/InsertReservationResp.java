/*
 * Reply to a reservation insert, holding a string mealNo and an int status that stays 0 if never
 * set.
 */
package com.work.api.open.model;

public class InsertReservationResp extends BaseResp {

    private String mealNo;
    private int status;

    public String getMealNo() {
        return mealNo;
    }

    public void setMealNo(String mealNo) {
        this.mealNo = mealNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
