package com.http.network.listener;

import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;

/**
 * Hears the result of a request, on the main thread.
 */
public interface ResponseListener {

    /**
     * @param req  the request that was sent (may be null)
     * @param resp the parsed response; its getHttpCode() tells the outcome
     */
    void onResult(RequestWork req, ResponseWork resp);
}
