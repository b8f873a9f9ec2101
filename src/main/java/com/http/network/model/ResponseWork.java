package com.http.network.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.http.network.RequestParams;
import com.http.network.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every response model. RequestTask sets the HTTP status and the caller's positional
 * params, and hands the raw body to {@link #onResultData(RequestParams, Object)}.
 */
public class ResponseWork {

    /**
     * The HTTP status of the reply; -10000 when no reply came (no connection, timeout).
     * It is serialized with the model, so a response read back from a JSON cache keeps it.
     */
    private int httpCode;

    /**
     * The Object... tag given to the Api call, in order. Null when none was given.
     */
    private List<Object> positionParams;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * The positional param at index, or null when there is none.
     */
    public Object getPositionParams(int index) {
        if (positionParams == null || index < 0 || index >= positionParams.size()) {
            return null;
        }
        return positionParams.get(index);
    }

    @JsonIgnore
    public void setPositionParams(List<Object> positionParams) {
        this.positionParams = positionParams == null ? null : new ArrayList<Object>(positionParams);
    }

    /**
     * A 2xx status counts as success.
     */
    public boolean isSuccess() {
        return httpCode >= 200 && httpCode < 300;
    }

    public String getMessage() {
        return null;
    }

    /**
     * Called on the request's worker thread with the raw body (a String, possibly empty) before
     * the listener hears of the result; params.resp is this response and already carries the HTTP
     * status. The default parses a non-empty JSON object body into a new instance of this class
     * and puts it in params.resp. Subclasses override it to parse the body otherwise and may set
     * params.resp themselves.
     */
    public void onResultData(RequestParams params, Object result) {
        if (!(result instanceof String)) {
            return;
        }
        String body = ((String) result).trim();
        if (!body.startsWith("{")) {
            return;
        }
        try {
            params.resp = JsonParser.getInstance().fromJson(body, getClass());
        } catch (Exception e) {
            // An unparsable body leaves params.resp as it was; the status still tells the result.
            e.printStackTrace();
        }
    }
}
