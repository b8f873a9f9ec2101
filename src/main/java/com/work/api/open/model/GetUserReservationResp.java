/*
 * Response holding a user's reservations, read from the JSON key "list"; the getter returns null
 * when the response has no such key.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenReservation;

import java.util.List;

public class GetUserReservationResp extends BaseResp {
    @JsonProperty("list")
    private List<OpenReservation> reservations;

    public List<OpenReservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<OpenReservation> reservations) {
        this.reservations = reservations;
    }
}
