/*
 * Wraps a MockWebServer for the UI tests. The dispatcher records every request as "path body" and
 * answers with the data from the first registered function whose key the line contains, or with a
 * fail body. The constructor starts the server and points the API base, the PWA base,
 * RetrofitHelper and Livery at it; shutdown resets the URLs to null. waitUntil is a static polling
 * helper that the tests share.
 */
package com.ixvodor.live.ui.event;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.sunsta.livery.Livery;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 本机测试服务：按路径片段回答 {"code":"success","data":...}，记下每个请求（路径 + 请求体）；
 * 没配置的路径回答失败。应用的接口地址和 PWA 地址都指向它。
 */
public class ScheduleServer {
    public final MockWebServer server = new MockWebServer();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by path fragment; the map is concurrent because the dispatcher reads it on the
     * server's thread while tests add answers.
     */
    private final Map<String, Function<String, String>> answers = new ConcurrentHashMap<>();

    public ScheduleServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body can be read only once, so it is read here; path and body share one
                // line, so both query and form fields can be matched and asserted.
                String line = request.getPath() + " " + request.getBody().readUtf8();
                requests.add(line);
                String data = null;
                // Every matching key is applied and the later result overwrites the earlier one,
                // null included. The map's iteration order is unspecified, so the winner is
                // unspecified when several keys match one line.
                for (Map.Entry<String, Function<String, String>> e : answers.entrySet()) {
                    if (line.contains(e.getKey())) data = e.getValue().apply(line);
                }
                // A Java null gives the fail body, while the string "null" gives success with
                // "data":null.
                String body = data == null ? "{\"code\":\"fail\",\"msg\":\"no\"}"
                        : "{\"code\":\"success\",\"msg\":\"\",\"data\":" + data + "}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        Constants.setBaseUrl(server.url("/").toString());
        Constants.setPwaBaseUrl(server.url("/").toString());
        // Called after both URLs point at this server.
        RetrofitHelper.getInstance().init();
        Livery.instance().initialze(server.url("/").toString());
    }

    public ScheduleServer answer(String pathPart, String data) {
        // Registering the same fragment again replaces the earlier answer; ScheduleTest relies on
        // this to override a setUp answer.
        answers.put(pathPart, line -> data);
        return this;
    }

    public ScheduleServer answer(String pathPart, Function<String, String> data) {
        answers.put(pathPart, data);
        return this;
    }

    /**
     * Returns the earliest recorded request containing the fragment, in arrival order, or null if
     * there is none.
     */
    public String request(String part) {
        for (String r : requests) {
            if (r.contains(part)) return r;
        }
        return null;
    }

    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep plus a main-looper idle, roughly 5 s; the final
        // assertion checks the condition once more.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public void shutdown() throws Exception {
        // Runs what a last click left queued (ButterKnife re-enables its clicks from there), so
        // the next test's clicks still arrive.
        shadowOf(Looper.getMainLooper()).idle();
        Constants.setBaseUrl(null);
        Constants.setPwaBaseUrl(null);
        Constants.setSelectedPwaBaseUrl(null);
        server.shutdown();
    }
}
