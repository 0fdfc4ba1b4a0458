/*
 * One Gson instance shared by request bodies and the Retrofit converter; HTML escaping is off, so
 * characters like < and = stay literal.
 */
package com.beltavo.voicebase.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 语音模块共用的 Gson
 */
public class GsonAdapter {

    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
