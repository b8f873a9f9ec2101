/*
 * Holds one String id naming the reservation to look up, with getter and setter.
 */
package com.work.api.open.model;

/**
 * 订座详情: reservation id.
 */
public class EservationMealDetailReq extends BaseReq {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
