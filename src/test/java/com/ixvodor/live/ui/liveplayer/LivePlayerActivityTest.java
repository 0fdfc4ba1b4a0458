/*
 * Runs LivePlayerActivity against a MockWebServer that records every request and answers with the
 * first answers key found in the path, or a generic success with null data. Each test puts its
 * endpoint answers in before openRoom, which launches the room through IntentStart.jumpLiveRoom
 * and waits until the anchor name shows. waitFor moves the main looper clock forward in 200 ms
 * steps so countdowns and posted work run, and request finds a recorded request by part of its
 * path. The chat test also runs its own socket.io server and exchanges gzipped "onedata" payloads.
 * tearDown destroys the activity and resets the base URL.
 */
package com.ixvodor.live.ui.liveplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.beltavo.voicesdk.VoiceSdkTestServer;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.ui.livechatroom.ChatRoomFullScreenFragment;
import com.ixvodor.live.utils.ClickUtil;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.SignOutUtil;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 直播间：进房播放拉流地址并显示主播；抢红包显示服务端返回的钻石数；
 * 购物车列出服务端的商品，抢购把预约请求发给服务端；聊天室连上本机的 socket.io 服务收发消息；
 * 送礼提示条送出礼物
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    /**
     * Passed into the room and compared with the player's data source; the test only compares the
     * text and never reads from this URL.
     */
    private static final String PULL_URL = "http://127.0.0.1:1/live/88.m3u8";
    /**
     * Body for every path that matches no answers key.
     */
    private static final String OK_EMPTY = "{\"code\":\"success\",\"msg\":\"\",\"data\":null}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Keys are matched by substring in the request path, and keySet order is not fixed, so no key
     * should be part of another. The map is concurrent because the dispatcher reads it on server
     * threads.
     */
    private final ConcurrentHashMap<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Kept in arrival order so request() returns the earliest match.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private ActivityController<LivePlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Every test needs this answer, because openRoom waits until the anchor name from it is
        // shown.
        answers.put("get_anchor_room_info", "{\"code\":\"success\",\"data\":{\"anchorRoomInfo\":{\"roomId\":\"88\","
                + "\"anchorUserName\":\"主播小明\",\"attentionTotal\":321,\"attentionMark\":0,\"liveInputType\":\"1\","
                + "\"heat\":\"999\",\"shoppingCartIcon\":1}}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                for (String key : answers.keySet()) {
                    // getPath includes the query string, so a key can match a method name carried
                    // in a query parameter.
                    if (request.getPath().contains(key)) {
                        return new MockResponse().setBody(answers.get(key));
                    }
                }
                return new MockResponse().setBody(OK_EMPTY);
            }
        });
        server.start();
        // 红包的防重复点击按 SystemClock 计时，清掉上个测试留下的点击时刻
        VoiceSdkTestServer.resetClickGuard();
        Constants.setBaseUrl(server.url("/").toString());
        // Re-initialised after the base URL changes so the Retrofit client is built against the
        // mock server.
        RetrofitHelper.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Goes through pause, stop and destroy in lifecycle order so the room releases its
            // player and services.
            controller.pause().stop().destroy();
            // 解绑聊天室服务（断开 socket）在主线程上执行
            shadowOf(Looper.getMainLooper()).idle();
        }
        Constants.setBaseUrl(null);
        server.shutdown();
    }

    private LivePlayerActivity openRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentStart.jumpLiveRoom(app, "1", 1, "周末直播", PULL_URL, "88", null);
        // Under Robolectric the start is only recorded; the intent is taken here and the activity
        // is built from it below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayerActivity.class, intent).setup();
        LivePlayerActivity activity = controller.get();
        // The anchor name arriving from get_anchor_room_info marks the room as loaded.
        waitFor(() -> "主播小明".equals(activity.name.getText().toString()));
        return activity;
    }

    /**
     * Checks within a 5 second limit, advancing main-looper time 200 ms before each check; after
     * the deadline it idles once more and asserts, so work posted on the final step still counts.
     */
    private void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // 红包倒计时按秒走，主线程时钟也要前进
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (check.ok()) {
                return;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", check.ok());
    }

    interface Check {
        boolean ok();
    }

    /**
     * Returns the earliest recorded request whose path contains pathPart, or null when none has
     * arrived.
     */
    private RecordedRequest request(String pathPart) {
        for (RecordedRequest r : requests) {
            if (r.getPath().contains(pathPart)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search that includes root itself; rows in a list can repeat an id, so all
     * matches are collected.
     */
    private static List<View> findAll(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * A fixed exact 1080x1920 pass makes lists inside banners and dialogs create their rows; it is
     * repeated after content changes.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void openingARoomPlaysThePullUrlAndShowsTheAnchor() throws Exception {
        LivePlayerActivity activity = openRoom();
        AliPlayer player = activity.qlView.getLivePlayerView().getAliPlayer();
        waitFor(() -> player.getPlayerState() == IPlayer.started);
        assertEquals(PULL_URL, activity.qlView.getLivePlayerView().getAliPlayer().getDataSource().getUri());
        assertEquals("粉丝321", ((TextView) activity.fansVf.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, activity.followBtn.getVisibility());
        assertEquals("999", activity.heatText.getText().toString());
        // The room id given to jumpLiveRoom is sent as the roomId query parameter.
        assertTrue(request("get_anchor_room_info").getPath().contains("roomId=88"));
    }

    @Test
    public void turningTheScreenKeepsOneChatListForTheRoom() throws Exception {
        openRoom();
        // Recreating the activity as on a rotation must leave exactly one chat fragment, still
        // bound to room 88; roomId is private, so it is read by reflection.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> chats = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatRoomFullScreenFragment) chats.add(f);
        }
        assertEquals(1, chats.size());
        Field roomId = ChatRoomFullScreenFragment.class.getDeclaredField("roomId");
        roomId.setAccessible(true);
        assertEquals("88", roomId.get(chats.get(0)));
    }

    @Test
    public void aGrabbedRedEnvelopeShowsTheAmountTheServerGives() throws Exception {
        // One grabbable envelope with id 501 and no countdown, so the open view can show at once.
        answers.put("get_can_grab_red_envelope_list", "{\"code\":\"success\",\"data\":{\"avatar\":\"\",\"userName\":\"主播小明\","
                + "\"isAttention\":1,\"isFans\":1,\"redEnvelopeList\":[{\"sendRedEnvelopeId\":501,\"roomId\":\"88\","
                + "\"redClass\":1,\"redType\":0,\"redStatus\":2,\"countDown\":0,\"robResult\":0}]}}");
        // The grab answer carries 66 diamonds, which the banner must show as "钻石X66".
        answers.put("grab_live_exclusive_red_envelope", "{\"code\":\"success\",\"data\":{\"diamonds\":66,\"userName\":\"u\"}}");
        LivePlayerActivity activity = openRoom();
        waitFor(() -> activity.redEnvelopeOpenView.getVisibility() == View.VISIBLE);

        activity.redEnvelopeOpenView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.redEnvelopeBannerView.getVisibility());
        // The banner's rows exist only after a layout pass, so the decor view is laid out before
        // ire_open is searched for.
        layout(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        List<View> open = findAll(activity.redEnvelopeBannerView, R.id.ire_open);
        assertTrue(open.size() > 0);
        open.get(0).performClick();

        waitFor(() -> {
            // Layout is repeated inside the check because the banner rebinds its rows when the
            // grab response arrives.
            layout(activity.getWindow().getDecorView());
            for (View v : findAll(activity.redEnvelopeBannerView, R.id.ire_getDiamond)) {
                if ("钻石X66".equals(((TextView) v).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        RecordedRequest grab = request("grab_live_exclusive_red_envelope");
        String body = grab.getBody().readUtf8();
        // The grab is a form post, and the envelope id from the list is expected as
        // sendLiveRedEnvelopeId=501.
        assertTrue(body, body.contains("sendLiveRedEnvelopeId=501"));
    }

    @Test
    public void theGoodsListShowsTheServersGoodsAndAPurchasePostsTheOrder() throws Exception {
        answers.put("get_yellow_car_list", "{\"code\":\"success\",\"data\":{\"scareBuyingList\":[],\"goodGiftList\":"
                + "[{\"goodId\":7,\"supplierId\":\"s9\",\"recordId\":3,\"goodName\":\"球衣一件\",\"goodPrice\":\"99\","
                + "\"exchangeRequire\":\"\",\"appointmentNum\":\"5\",\"supplier\":\"官方\"}]}}");
        // isBindAccount 1 in this answer leads to the bindAccountCompleteDialog that is waited for
        // below.
        answers.put("appoint_goods", "{\"code\":\"success\",\"data\":{\"appointmentRank\":\"12\",\"isBindAccount\":1}}");
        LivePlayerActivity activity = openRoom();
        waitFor(() -> activity.shoppingCartBtn.getVisibility() == View.VISIBLE);

        activity.shoppingCartBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment goods = activity.getSupportFragmentManager().findFragmentByTag("goodsListDialog");
        assertNotNull(goods);
        // The goods list lives in the dialog's own window, so searches start from that decor view.
        View root = ((DialogFragment) goods).getDialog().getWindow().getDecorView();
        waitFor(() -> {
            layout(root);
            for (View v : findAll(root, R.id.goodName)) {
                if ("球衣一件".equals(((TextView) v).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(request("get_yellow_car_list").getPath().contains("roomId=88"));

        findAll(root, R.id.rushPurchaseBtn).get(0).performClick();
        // The dialog is opened by the goods fragment's child manager, so it is looked up there,
        // not in the activity.
        waitFor(() -> request("appoint_goods") != null
                && goods.getChildFragmentManager().findFragmentByTag("bindAccountCompleteDialog") != null);
        String path = request("appoint_goods").getPath();
        // The order goes out as query parameters carrying the good, room and supplier ids from the
        // list answer.
        assertTrue(path, path.contains("goodId=7") && path.contains("roomId=88") && path.contains("supplierId=s9"));
    }

    @Test
    public void theRoomsChatSendsATypedLineToTheChatServerAndListsALineFromIt() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer chat = new SocketIOServer(config);
        List<SocketIOClient> clients = new CopyOnWriteArrayList<>();
        BlockingQueue<byte[]> broadcasts = new LinkedBlockingQueue<>();
        chat.addConnectListener(clients::add);
        // Each broadcast payload arrives as bytes and is queued, so poll below can wait up to 10
        // seconds for it.
        chat.addEventListener("broadcast", byte[].class, (client, data, ack) -> broadcasts.add(data));
        chat.start();
        Constants.setIoServerUrl("http://127.0.0.1:" + port);
        // 让 Robolectric 真的创建房间绑定的 ChatRoomService 并调它的 onBind
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            SignOutUtil.setLogin("42", "tok-42");
            LivePlayerActivity activity = openRoom();
            // A connection shows that the room bound the real ChatRoomService and it reached this
            // server.
            waitFor(() -> !clients.isEmpty());

            activity.chatTextBtn.performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_chat_input)).setText("hello room");
            input.findViewById(R.id.btn_chat_send).performClick();
            // poll returns null on timeout, which gunzipOnedata reports as "nothing reached the
            // chat server".
            JSONObject sent = new JSONObject(gunzipOnedata(broadcasts.poll(10, TimeUnit.SECONDS))).getJSONArray("msg").getJSONObject(0);
            assertEquals("hello room", sent.getString("ct"));
            assertEquals("42", sent.getString("uid"));

            String line = "{\"send_time\":1700000000,\"msg\":[{\"_method_\":\"SendMsg\",\"ct\":\"hi from Ann\","
                    + "\"level\":\"5\",\"uname\":\"Ann\",\"unameAfterReplace\":\"Ann\",\"uid\":\"77\",\"send_time\":1700000000}]}";
            clients.get(0).sendEvent("loadhistory", (Object) gzip("{\"onedata\":" + line + "}"));
            // The room hosts its chat list in R.id.container.
            ChatRoomFullScreenFragment chatList = (ChatRoomFullScreenFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            waitFor(() -> !chatList.getMessages().isEmpty());
            // trim because the list entry carries leading whitespace before the text.
            assertEquals("hi from Ann", chatList.getMessages().get(0).getMessage().trim());
        } finally {
            // Runs even on failure, so later tests do not bind real services or reach a stopped
            // chat server.
            System.clearProperty("robolectric.bindRealServices");
            Constants.setIoServerUrl(null);
            chat.stop();
        }
    }

    @Test
    public void sendingTheGiftHintPostsTheGiftForTheRoom() throws Exception {
        SignOutUtil.setLogin("42", "tok-42");
        // One hint gift with id 12; the send below must post that id for room 88 with a count of
        // 1.
        answers.put("Live.giftRemindList", "{\"data\":{\"time\":1,\"info\":[{\"type\":\"1\",\"giftname\":\"玫瑰\","
                + "\"needcoin\":\"10\",\"id\":\"12\",\"gifticon\":\"http://127.0.0.1:1/rose.png\"}]}}");
        LivePlayerActivity activity = openRoom();
        waitFor(() -> activity.alpHintSendView.getVisibility() == View.VISIBLE);

        Field lastClick = ClickUtil.class.getDeclaredField("lastTime");
        lastClick.setAccessible(true);
        // ClickUtil.lastTime is static; setting it to 0 stops its repeat-click guard from dropping
        // this click.
        lastClick.setLong(null, 0);
        activity.alpHintSendView.findViewById(R.id.vlhsg_bt_send).performClick();
        waitFor(() -> request("Live.sendGift") != null);
        String body = request("Live.sendGift").getBody().readUtf8();
        assertTrue(body, body.contains("roomId=88") && body.contains("giftId=12") && body.contains("giftCount=1"));
    }

    /** 解开 gzip，取出客户端包在 "onedata" 里的内容 */
    private static String gunzipOnedata(byte[] data) throws Exception {
        assertNotNull("nothing reached the chat server", data);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Returns the "onedata" value as JSON text, so the caller can parse it again.
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).get("onedata").toString();
        }
    }

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer before the buffer is read.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
