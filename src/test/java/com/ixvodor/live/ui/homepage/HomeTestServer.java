/*
 * Wraps a MockWebServer whose dispatcher wraps the registered JSON in a success envelope when the
 * request path contains a registered fragment, and returns a fail envelope otherwise. Every
 * request is recorded as its path and body in one string. The constructor starts the server,
 * points Constants' base URL at it and re-inits RetrofitHelper, so it must be created before the
 * screen under test sends anything; shutdown clears the base URL again. The static waitUntil and
 * row helpers pump the main looper and force RecyclerView layout for the tests.
 */
package com.ixvodor.live.ui.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 首页这些测试用的本机服务：按路径片段回答 data（code success），记下请求；没配的路径回答失败。
 */
public class HomeTestServer {
    public final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections are used because the dispatcher writes from the server's threads
     * while the test thread reads.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public HomeTestServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Path and body are joined into one string, so a single contains check can match a
                // path fragment or a form field.
                requests.add(path + " " + request.getBody().readUtf8());
                String data = null;
                // The loop keeps the last matching key. If two keys both appear in a path, which
                // one wins depends on the map's iteration order.
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.contains(e.getKey())) data = e.getValue();
                }
                String body = data == null ? "{\"code\":\"fail\",\"msg\":\"no\"}"
                        : "{\"code\":\"success\",\"msg\":\"\",\"data\":" + data + "}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        Constants.setBaseUrl(server.url("/").toString());
        // The base URL is set before init so that Retrofit is built against the mock server.
        RetrofitHelper.getInstance().init();
    }

    public HomeTestServer answer(String pathPart, String dataJson) {
        answers.put(pathPart, dataJson);
        return this;
    }

    /**
     * Returns the oldest recorded request containing the fragment, or null if there is none.
     */
    public String request(String part) {
        for (String r : requests) {
            if (r.contains(part)) return r;
        }
        return null;
    }

    public int count(String part) {
        int n = 0;
        for (String r : requests) {
            if (r.contains(part)) n++;
        }
        return n;
    }

    public void shutdown() throws Exception {
        Constants.setBaseUrl(null);
        server.shutdown();
    }

    /** 请求在别的线程完成，回调在主线程 */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 250 rounds of a 20 ms sleep, about 5 s. After each sleep it idles the
        // main looper so callbacks posted there can run. The final assert evaluates the condition
        // once more and fails with the given message.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A fixed 1080×4000 layout. A position outside the laid-out rows yields a null holder.
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }
}
