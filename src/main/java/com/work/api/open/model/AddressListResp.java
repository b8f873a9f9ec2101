/*
 * Response holding a page of addresses together with a total count.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenAddress;

import java.util.List;

public class AddressListResp extends BaseResp {

    /**
     * Binds the JSON key list to the addresses field.
     */
    @JsonProperty("list")
    private List<OpenAddress> addresses;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int total;

    public List<OpenAddress> getAddresses() {
        return addresses;
    }

    public int getTotal() {
        return total;
    }

    public void setAddresses(List<OpenAddress> addresses) {
        this.addresses = addresses;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
