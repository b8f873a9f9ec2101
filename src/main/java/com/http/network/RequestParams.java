package com.http.network;

import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything one request needs: the url, headers, body, the request and response models, the
 * listener, and the caller's positional params (handed back through the response).
 */
public class RequestParams {

    public RequestWork req;
    /**
     * The response to fill. Its class is the parse target; onResultData may replace it.
     */
    public ResponseWork resp;
    public ResponseListener onResultDataListener;
    /**
     * The body of a post or send; null for a get.
     */
    public byte[] postData;

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final List<Object> params = new ArrayList<Object>();

    public RequestParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A header with a null value is not sent; a second value under the same name replaces the
     * first.
     */
    public void addHeader(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    /**
     * Keeps the caller's positional params in order; a null array keeps none.
     */
    public void putParams(Object... objects) {
        if (objects != null) {
            Collections.addAll(params, objects);
        }
    }

    public List<Object> getParams() {
        return params;
    }
}
