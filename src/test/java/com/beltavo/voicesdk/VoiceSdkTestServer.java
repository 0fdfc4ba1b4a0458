package com.beltavo.voicesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltavo.voicebase.config.VoiceConfig;
import com.beltavo.voicebase.manage.LoginManager;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.utils.ClickUtil;
import com.blankj.utilcode.util.Utils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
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
 * 测试用的本机服务：按路径前缀回答 data，记下每个请求的路径和请求体；未配置的路径回答成功空数据
 */
public class VoiceSdkTestServer {
    public final MockWebServer server = new MockWebServer();
    /**
     * Each entry is "<path> <body>", so the lookups below can match a prefix against the path,
     * query string included.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A concurrent map, because the dispatcher reads it on the server's thread while a test may
     * replace an answer in the middle of a run.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public VoiceSdkTestServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        resetClickGuard();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here; its text is kept after the path, separated by a
                // space.
                requests.add(path + " " + request.getBody().readUtf8());
                String data = "null";
                // Each matching prefix overwrites data, so when prefixes overlap, the map's
                // iteration order decides which answer wins.
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.startsWith(e.getKey())) data = e.getValue();
                }
                // For example, answer("/x", "[1]") makes the body
                // {"code":"200","msg":"ok","data":[1]}.
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"code\":\"200\",\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start();
        HttpRequest.setHost(server.url("/").toString());
        // The engine ignores every load, so image views stay empty during tests.
        VoiceConfig.getInstance().setImageLoadEngine((context, url, imageView, placeholder) -> {
        });
        LoginManager.getInstance().setVoiceUserInfo(GsonAdapter.getGson()
                .fromJson("{\"id\":\"7\",\"userName\":\"me\",\"token\":\"tk7\"}", VoiceUserInfo.class));
    }

    /**
     * ClickUtil 记下的上次点击时刻是静态的，而 Robolectric 每个测试都把 SystemClock 拨回起点：
     * 不清掉的话，上个测试的点击会让本测试的点击被当成重复点击
     */
    public static void resetClickGuard() throws Exception {
        // lastTime is a private static field, so it is reached by reflection, and null is passed
        // as the instance when it is set.
        Field lastTime = ClickUtil.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        lastTime.setLong(null, 0);
    }

    public VoiceSdkTestServer answer(String pathPrefix, String dataJson) {
        // Calling again with the same prefix replaces the earlier answer; this is how a test
        // changes what the server says between two steps.
        answers.put(pathPrefix, dataJson);
        return this;
    }

    public static void setRoom(String roomJson) {
        // Sets the current room directly, without any join request reaching the server.
        VoiceRoomManage.getInstance().setRoomInfo(GsonAdapter.getGson().fromJson(roomJson, VoiceRoomResp.class));
    }

    public boolean requested(String pathPrefix) {
        for (String r : requests) {
            if (r.startsWith(pathPrefix)) return true;
        }
        return false;
    }

    /**
     * Returns the first recorded request that matches, or null when none does; callers that call
     * contains on the result need the request to have been made.
     */
    public String request(String pathPrefix) {
        for (String r : requests) {
            if (r.startsWith(pathPrefix)) return r;
        }
        return null;
    }

    /**
     * 等到条件成立：请求在别的线程完成，回调在主线程
     */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds, about 5 s. Each round sleeps 20 ms of real time for the network
        // thread, then moves the main looper's clock 20 ms so that both posted and delayed
        // callbacks run.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition that first holds on the last round
        // still passes; what names the condition in the failure.
        assertTrue(what, condition.getAsBoolean());
    }

    public void shutdown() throws Exception {
        HttpRequest.setHost(null);
        // Clears the room so the next test does not start inside this one's room.
        VoiceRoomManage.getInstance().setRoomInfo(null);
        server.shutdown();
    }
}
