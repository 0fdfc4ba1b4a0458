/*
 * Starts a netty-socketio server on a free local port and points the app's socket URL at it. The
 * "conn" and "broadcast" payloads it receives go into blocking queues, and connected clients go
 * into a list. The test then binds ChatRoomService and checks, in order, the login payload, a
 * typed chat message, a gift announcement and a server push. Payloads in both directions are
 * gzipped JSON wrapped in "onedata" (see unwrap and gzip). Server-side results are awaited with
 * poll timeouts on the queues, while main-thread results are awaited with waitFor, which idles the
 * main looper.
 */
package com.ixvodor.live.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.dialog.ChatRoomInputDialog;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.ui.danmaku.CustomDanmakuView;
import com.ixvodor.live.ui.danmaku.DanmakuConfig;
import com.ixvodor.live.ui.danmaku.DanmakuViewLayout;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The live-room chat against a socket.io server on this machine (netty-socketio): ChatRoomService
 * logs in through SocketChatRoom, a message typed in ChatRoomInputDialog reaches the server, and a
 * gift sent in the room is announced there, and a message pushed by the server comes back as a "chat_mag" broadcast and, with danmaku on, as a
 * danmaku in CustomDanmakuView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LiveChatSocketTest {

    private SocketIOServer server;
    /**
     * Filled on the server's threads and read on the test thread with timed poll, so arrival order
     * matters: each poll takes the next payload.
     */
    private final BlockingQueue<byte[]> logins = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> broadcasts = new LinkedBlockingQueue<>();
    /**
     * Added to by the connect listener on a server thread and read by the test thread, hence a
     * thread-safe list.
     */
    private final List<SocketIOClient> clients = new CopyOnWriteArrayList<>();
    private ServiceController<ChatRoomService> serviceController;

    @Before
    public void startServer() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port; the probe socket is closed before the socket.io
        // server binds that same port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(clients::add);
        server.addEventListener("conn", byte[].class, (client, data, ack) -> logins.add(data));
        server.addEventListener("broadcast", byte[].class, (client, data, ack) -> broadcasts.add(data));
        server.start();
        // Set after the server has started, so the service built in the test connects here;
        // stopServer resets it with null.
        Constants.setIoServerUrl("http://127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        if (serviceController != null) {
            // Only unbinds when the test got as far as binding the service.
            serviceController.unbind();
        }
        server.stop();
        Constants.setIoServerUrl(null);
    }

    @Test
    public void chatMessageGoesToServerAndPushedMessageComesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The logged-in uid and token, and the stored user with nickName "Tom" and level "3",
        // supply the values asserted later in the login, message and gift payloads.
        SignOutUtil.setLogin("42", "tok-42");
        UserInfoDao.saveUser("42", "{\"uid\":\"42\",\"nickName\":\"Tom\",\"level\":\"3\"}");
        // Danmaku must be on for the pushed message to show up in the danmaku view at the end.
        DanmakuConfig.getInstance().setShowDanmaku(true);

        // danmaku layer of the room, attached to a window
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuViewLayout danmakuLayout = new DanmakuViewLayout(activity);
        // setContentView attaches the danmaku layout to a real activity window, so its view can
        // show danmakus.
        activity.setContentView(danmakuLayout);
        CustomDanmakuView danmakuView = danmakuLayout.findViewById(R.id.danmakuView);

        Intent intent = new Intent(app, ChatRoomService.class);
        intent.putExtra("roomid", "1001");
        intent.putExtra("pull_url", "rtmp://127.0.0.1/live/s1001.flv?t=1");
        // Created and bound; the test then waits up to 10 s for the resulting "conn" payload.
        serviceController = Robolectric.buildService(ChatRoomService.class, intent).create().bind();

        // login ("conn") carries the user and the room
        JSONObject login = new JSONObject(unwrap(logins.poll(10, TimeUnit.SECONDS)));
        assertEquals("42", login.getString("uid"));
        assertEquals("tok-42", login.getString("token"));
        assertEquals("1001", login.getString("roomnum"));
        // Expected stream "s1001" is the last path segment of the pull_url, "s1001.flv?t=1",
        // without ".flv" and the query.
        assertEquals("s1001", login.getString("stream"));
        assertEquals("Tom", login.getString("nickname"));

        // a message typed in the room's input dialog reaches the server
        ChatRoomInputDialog dialog = new ChatRoomInputDialog(activity, "1001", 0, null);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_chat_input)).setText("hello room");
        dialog.findViewById(R.id.btn_chat_send).performClick();
        // A null result means nothing arrived within 10 s, which the next assertion reports.
        byte[] sent = broadcasts.poll(10, TimeUnit.SECONDS);
        assertTrue("no broadcast reached the server", sent != null);
        // The unwrapped broadcast holds a "msg" array, and the chat line is its first element.
        JSONObject msg = new JSONObject(unwrap(sent)).getJSONArray("msg").getJSONObject(0);
        assertEquals("SendMsg", msg.getString("_method_"));
        assertEquals("hello room", msg.getString("ct"));
        assertEquals("42", msg.getString("uid"));
        assertEquals("Tom", msg.getString("uname"));

        // a gift sent from the room's gift dialog (MSG_GIFT_SENT) is announced in the chat room
        MessageEvent giftSent = new MessageEvent(201, new Gson().fromJson(
                "{\"giftId\":12,\"giftName\":\"Rocket\",\"giftImgUrl\":\"http://127.0.0.1/rocket.png\"}", GiftListBean.class));
        // Content "3" is the gift count and dataStr is the room, matching giftcount 3 in the
        // announcement.
        giftSent.setContent("3");
        giftSent.setDataStr("1001");
        // Posted on the default EventBus. The next broadcast in the queue must be the SendGift,
        // because the SendMsg was already taken out above.
        EventBus.getDefault().post(giftSent);
        JSONObject giftMsg = new JSONObject(unwrap(broadcasts.poll(10, TimeUnit.SECONDS))).getJSONArray("msg").getJSONObject(0);
        assertEquals("SendGift", giftMsg.getString("_method_"));
        JSONObject giftCt = giftMsg.getJSONObject("ct");
        assertEquals(12, giftCt.getInt("giftid"));
        assertEquals(3, giftCt.getInt("giftcount"));
        assertEquals("Rocket", giftCt.getString("giftname"));
        // Level 3 is not in the event; it matches the level stored for user 42.
        assertEquals(3, giftCt.getInt("level"));

        // a message pushed by the server comes back as a chat line and a danmaku
        final List<Message> received = new CopyOnWriteArrayList<>();
        // Registered before the push so the resulting "msg_action" broadcast is not missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                if (i.hasExtra("chat_mag")) {
                    received.add((Message) i.getSerializableExtra("chat_mag"));
                }
            }
        }, new IntentFilter("msg_action"));
        // The push goes to clients.get(0), so the test waits until the connect listener has
        // recorded the service's client.
        waitFor(() -> !clients.isEmpty());
        String history = "{\"send_time\":1700000000,\"msg\":[{\"_method_\":\"SendMsg\",\"ct\":\"hi from Ann\","
                + "\"level\":\"5\",\"uname\":\"Ann\",\"unameAfterReplace\":\"Ann\",\"uid\":\"77\",\"send_time\":1700000000}]}";
        // Uses the same framing the client uses: the payload wrapped in "onedata", then gzipped.
        clients.get(0).sendEvent("loadhistory", (Object) gzip("{\"onedata\":" + history + "}"));
        // Needs both the chat broadcast and a visible danmaku; waitFor keeps idling the main
        // looper until both have happened.
        waitFor(() -> !received.isEmpty() && !danmakuView.getCurrentVisibleDanmakus().isEmpty());
        Message message = received.get(0);
        // The expected chat text has a leading space and the name is formatted as " Ann:", while
        // the danmaku below keeps the plain text.
        assertEquals(" hi from Ann", message.getMessage());
        assertEquals(" Ann:", message.getUname());
        assertEquals("77", message.getUid());
        assertEquals("hi from Ann", danmakuView.getCurrentVisibleDanmakus().get(0).text.toString());
        assertFalse((Boolean) danmakuView.getCurrentVisibleDanmakus().get(0).tag);
    }

    /**
     * Checks the condition before the deadline, so a condition that turns true late still passes;
     * otherwise it idles the main looper and sleeps 20 ms per round, failing after 10 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** gunzip, then the "onedata" wrapper the client puts around every payload */
    private static String unwrap(byte[] data) throws Exception {
        // A null here comes from a poll that timed out.
        assertTrue("nothing received", data != null);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies until read reports the end of the stream, where it returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            Object onedata = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).get("onedata");
            // "onedata" may be a nested object or a string; toString gives its JSON text either
            // way.
            return onedata.toString();
        }
    }

    /**
     * The try block closes the GZIPOutputStream, which writes the gzip trailer before the bytes
     * are taken.
     */
    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
