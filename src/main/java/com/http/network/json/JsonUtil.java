package com.http.network.json;

/**
 * The shared JSON parser under the name its callers in this package use; it behaves as
 * {@link com.http.network.json.JsonParser}.
 */
public class JsonUtil extends com.http.network.json.JsonParser {

    private static JsonUtil instance;

    protected JsonUtil() {
    }

    public static synchronized JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }
}
