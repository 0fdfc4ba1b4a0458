/*
 * Converts between JSON and objects through one shared Gson instance, which Gson makes thread-safe
 * to reuse.
 */
package com.ixvodor.live.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析
 */
public class GsonTool {

    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Use this overload with a TypeToken type for generic targets such as
     * NetJsonBean<GameSdkInfoBean>, which a Class cannot express.
     */
    public static <T> T json2Bean(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> json2List(String json, TypeToken<List<T>> token) {
        return GSON.fromJson(json, token.getType());
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
