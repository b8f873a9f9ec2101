package com.http.network.util;

/**
 * The shared JSON parser under the name its callers in this package use; it behaves as
 * {@link com.http.network.json.JsonParser}.
 */
public class JsonParser extends com.http.network.json.JsonParser {

    private static JsonParser instance;

    protected JsonParser() {
    }

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }
}
