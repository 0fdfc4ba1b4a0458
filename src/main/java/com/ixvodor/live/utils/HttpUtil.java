/*
 * Sends asynchronous GET requests through one shared OkHttpClient, which reuses its connection
 * pool; the callback runs off the main thread.
 */
package com.ixvodor.live.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 简单 GET 请求，结果在 OkHttp 线程回调
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void sendRequestWithOkhttp(String url, Callback callback) {
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, before anything
        // is queued.
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
