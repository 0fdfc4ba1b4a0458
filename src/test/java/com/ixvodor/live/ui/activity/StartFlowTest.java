/*
 * Runs the app's start sequence under Robolectric, with all hosts pointed at one MockWebServer
 * through AppRunner.pointHostsAt. The dispatcher answers Home.getConfig only when the stored
 * domain is API2 and logs every domain asked, so the domain test has to move past the hosts that
 * fail. Each test also puts path-fragment answers in answers for the start banner or the voice
 * room. AppDriver launches activities, records the intents they start and keeps the activity stack
 * that the asserts check.
 */
package com.ixvodor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvodor.live.AppDriver;
import com.ixvodor.live.AppRunner;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.SpCons;
import com.ixvodor.live.ui.homepage.HomePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's start: StartActivity -> SplashActivity -> MainActivity and its bottom tabs, the start
 * image's link, the domain test and a room passphrase, against a MockWebServer on this machine
 * that every host points at, as in the start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Only the stored domain string is compared; every request actually reaches the local
     * MockWebServer.
     */
    private static final String API1 = "https://api1.host-a.example/";
    private static final String API2 = "https://api2.host-a.example/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Path fragment to JSON body. ConcurrentHashMap has no iteration order, so a path matching two
     * keys could get either answer.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** For each getConfig: the domain the app had chosen when it asked. */
    private final List<String> configAsks = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The dispatcher runs on MockWebServer's threads, so the shared state it touches is held
        // in concurrent collections.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("Home.getConfig")) {
                    // 只有 api2 这个域名"可用"：其余域名的探测都失败
                    String chosen = SpCons.getString(app, "DOMAIN_NAME_URL_RELEASE", null);
                    // String.valueOf records "null" when no domain has been chosen yet.
                    configAsks.add(String.valueOf(chosen));
                    // Every domain but API2 gets a 503 for getConfig, so the domain test has to
                    // keep trying until it reaches API2.
                    return API2.equals(chosen)
                            ? json("{\"code\":\"success\",\"msg\":\"\",\"data\":{\"info\":[{\"version_name\":\"\"}]}}")
                            : new MockResponse().setResponseCode(503);
                }
                // Any other path is answered from answers by its first matching fragment.
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.contains(e.getKey())) return json(e.getValue());
                }
                // A path with no matching answer gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The hosts are pointed at the server only once it has started, because url() needs its
        // port.
        AppRunner.pointHostsAt(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Activities are destroyed before the hosts are reset and the server is shut down.
        AppDriver.destroyAll();
        AppRunner.pointHostsAt(null);
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Implicit intents have no component, so their data URI stands in for the name; the list only
     * feeds assertion messages.
     */
    private static List<String> names(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent i : intents) {
            out.add(i.getComponent() == null ? String.valueOf(i.getData()) : i.getComponent().getClassName());
        }
        return out;
    }

    /**
     * Returns the one added, visible fragment in R.id.container, and fails if a second one is also
     * visible there.
     */
    private static Fragment shownTab(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.container) {
                assertTrue("two tabs shown: " + shown + " and " + f, shown == null);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void startReachesMainActivityWithTheHomeTab() throws Exception {
        AppDriver driver = new AppDriver();
        Activity first = driver.launch(driver.launcherIntent());
        assertEquals(StartActivity.class, first.getClass());

        // Runs the app for up to 20 seconds until MainActivity is on top.
        Activity top = driver.runUntilTop(MainActivity.class.getName(), 20_000);

        assertEquals(MainActivity.class, top.getClass());
        // Exactly two starts: SplashActivity from StartActivity, then MainActivity from
        // SplashActivity.
        assertEquals(names(driver.started).toString(), 2, driver.started.size());
        assertEquals(SplashActivity.class.getName(), driver.started.get(0).getComponent().getClassName());
        // StartActivity and SplashActivity finished on the way: MainActivity is alone
        assertEquals(1, driver.stack.size());
        assertTrue(first.isDestroyed());
        Fragment tab = shownTab((FragmentActivity) top);
        assertTrue(String.valueOf(tab), tab instanceof HomePageFragment);
        assertTrue(tab.isResumed());
        ViewGroup menu = top.findViewById(R.id.main_bottom_menu);
        // The bottom menu has five tabs; the first is selected and the last is not.
        assertEquals(5, menu.getChildCount());
        assertTrue(menu.getChildAt(0).isSelected());
        assertFalse(menu.getChildAt(4).isSelected());
    }

    @Test
    public void theStartImageLinkOpensItsTargetAboveMainActivity() throws Exception {
        // The link is on the mock server, so opening it cannot reach the network.
        String link = server.url("/H5/activity/index.html").toString();
        answers.put("get_app_start_banner_image", "{\"code\":\"success\",\"msg\":\"\",\"data\":{\"appStartImage\":{"
                + "\"bannerInfo\":{\"logo\":\"" + server.url("/start.png") + "\"},"
                + "\"eventInfo\":{\"type\":2,\"title\":\"开屏活动\",\"pointUrl\":\"" + link + "\"}}}}");
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(new Intent(app, SplashActivity.class));
        // 等开屏图的应答回到主线程（时钟只走一帧，倒计时不走）
        for (int i = 0; i < 250 && server.getRequestCount() == 0; i++) {
            Thread.sleep(20);
        }
        // About a second of idling lets the banner answer reach the main thread and be applied.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One 16 ms frame leaves the splash countdown short of firing, so no activity has been
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(driver.started.isEmpty());

        // Clicking the start image must start MainActivity first and then the link above it.
        splash.findViewById(R.id.iv_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        driver.follow();

        // MainActivity is started first and HtmlActivity second, so the link opens on top of
        // MainActivity.
        assertEquals(names(driver.started).toString(), 2, driver.started.size());
        assertEquals(MainActivity.class.getName(), driver.started.get(0).getComponent().getClassName());
        Intent target = driver.started.get(1);
        assertEquals(HtmlActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(link, target.getStringExtra("url"));
        assertEquals("开屏活动", target.getStringExtra("title"));
        assertTrue(splash.isDestroyed());
        // The splash is gone, so the stack holds MainActivity under HtmlActivity.
        assertEquals(2, driver.stack.size());
        assertEquals(MainActivity.class, driver.stack.get(0).get().getClass());
        assertEquals(HtmlActivity.class, driver.top().getClass());
    }

    @Test
    public void theDomainTestMovesOnUntilAHostAnswersAndKeepsIt() throws Exception {
        // 缓存的备用域名排在内置域名之后
        SpCons.setString(app, "DOMAIN_NAME_URL_NET_RELEASE",
                "{\"code\":\"success\",\"data\":[\"https://spare.host-b.example\"]}");
        AppDriver driver = new AppDriver();
        driver.launch(new Intent(app, MainActivity.class));

        // Steps the app up to 200 times until API2 has been asked, then runs 2 seconds more in
        // case it tries another domain.
        for (int i = 0; i < 200 && !configAsks.contains(API2); i++) {
            driver.step();
        }
        driver.run(2000);

        // API1 was tried and failed with 503; API2 was tried and succeeded.
        assertTrue(configAsks.toString(), configAsks.contains(API1));
        assertTrue(configAsks.toString(), configAsks.contains(API2));
        // Once API2 has answered, the spare domain cached after the built-in ones must never be
        // asked.
        assertFalse(configAsks.toString(), configAsks.contains("https://spare.host-b.example/"));
        // The domain that answered is the one kept as DOMAIN_NAME_URL_RELEASE.
        assertEquals(API2, SpCons.getString(app, "DOMAIN_NAME_URL_RELEASE", null));
    }

    @Test
    public void aRoomPassphraseOnTheClipboardOpensItsVoiceRoom() throws Exception {
        // 语音房接口在同一台本机服务器上：口令解析出房间 7，再取房间信息
        answers.put("voiceRoom/oralCommand/getVoiceRoomId", "{\"code\":\"200\",\"msg\":\"\",\"data\":7}");
        answers.put("voiceRoom/voice-room/detail", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"id\":\"7\",\"type\":2,\"title\":\"七号房\"}}");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "快来 #Ab12# 听球"));
        // Launched from the launcher intent, so the full start sequence runs before the clipboard
        // is read.
        AppDriver driver = new AppDriver();
        driver.launch(driver.launcherIntent());

        Activity top = driver.runUntilTop("com.beltavo.voicesdk.VoiceRoomActivity", 20_000);

        assertEquals("com.beltavo.voicesdk.VoiceRoomActivity", top.getClass().getName());
        // The voice room activity must get room id 7 as a string extra.
        assertEquals("7", top.getIntent().getStringExtra("roomId"));
        // MainActivity stays under the voice room, at the bottom of the stack.
        assertEquals(MainActivity.class, driver.stack.get(0).get().getClass());
    }
}
