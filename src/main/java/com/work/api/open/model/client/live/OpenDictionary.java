/*
 * Holds one dictionary entry, a text value and an int status, filled by Jackson from a response
 * with unknown fields ignored.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 字典项: status 1 is enabled; dicValue holds JSON (a gift).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenDictionary extends ClientModel {
    /**
     * Kept as raw text, so any JSON inside it must be parsed separately.
     */
    private String dicValue;
    private int status;

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
