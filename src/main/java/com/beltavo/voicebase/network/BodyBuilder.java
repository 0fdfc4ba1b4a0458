/*
 * Collects key-value pairs in insertion order and serializes them with the shared Gson into an
 * OkHttp JSON request body. put returns the builder so calls chain. toBody passes the map to
 * mapToRequestBody, which delegates to objToRequestBody, so any object can also be sent directly.
 */
package com.beltavo.voicebase.network;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 生成 JSON 请求体。值为 null 的键不会写入 JSON。
 */
public class BodyBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * LinkedHashMap keeps JSON keys in put order; a repeated key overwrites the value but keeps
     * its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static BodyBuilder Builder() {
        return new BodyBuilder();
    }

    public BodyBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody toBody() {
        return mapToRequestBody(params);
    }

    public static RequestBody mapToRequestBody(Map<String, Object> map) {
        return objToRequestBody(map);
    }

    public static RequestBody objToRequestBody(Object obj) {
        return RequestBody.create(JSON, GsonAdapter.getGson().toJson(obj));
    }
}
