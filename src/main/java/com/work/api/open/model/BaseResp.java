/*
 * Shared response parent that adds a message field.
 */
package com.work.api.open.model;

import com.http.network.model.ResponseWork;

public class BaseResp extends ResponseWork {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Success means a status from 200 to 299: 204 passes, while 199 and 300 fail.
     */
    @Override
    public boolean isSuccess() {
        return getHttpCode() >= 200 && getHttpCode() < 300;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
