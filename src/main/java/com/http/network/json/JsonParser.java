package com.http.network.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

/**
 * JSON to model and back, over one shared Jackson mapper. Unknown properties are skipped on
 * reading; null properties are left out on writing.
 */
public class JsonParser {

    private static JsonParser instance;

    protected final ObjectMapper mapper;

    protected JsonParser() {
        mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    /**
     * Reads json into a new instance of clazz.
     *
     * @throws IOException when json is not valid or does not fit clazz
     */
    public <T> T fromJson(String json, Class<T> clazz) throws IOException {
        if (json == null) {
            throw new IOException("no json to parse into " + clazz.getName());
        }
        return mapper.readValue(json, clazz);
    }

    /**
     * The same as {@link #fromJson(String, Class)}.
     */
    public <T> T parse(String json, Class<T> clazz) throws IOException {
        return fromJson(json, clazz);
    }

    /**
     * Writes obj as JSON; null when obj cannot be written.
     */
    public String toJson(Object obj) {
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
