/*
 * Starts a netty-socketio server on a free local port and points the app's socket URL at it. The
 * test hosts ChatRoomFullScreenFragment for room 1001 in a bare activity and binds ChatRoomService
 * with the same room id, then waits for a client to connect. It pushes a gzipped "loadhistory"
 * event wrapped in "onedata" and polls the main looper until the message reaches both the
 * fragment's message list and the danmaku view. Last, it lays out the chat list and checks the row
 * text. stopServer unbinds the service, stops the server and clears the URL.
 */
package com.ixvodor.live.ui.livechatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.chatroom.ChatRoomService;
import com.ixvodor.live.ui.danmaku.CustomDanmakuView;
import com.ixvodor.live.ui.danmaku.DanmakuConfig;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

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
 * A chat message pushed by the room's socket.io server (netty-socketio on this machine) lands in
 * the full-screen room's chat list (MessageAdapter) and, with danmaku on, in its danmaku layer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LiveChatRoomFragmentTest {

    private SocketIOServer server;
    /**
     * Filled by the connect listener on server threads while the test thread polls it, so a
     * copy-on-write list is used.
     */
    private final List<SocketIOClient> clients = new CopyOnWriteArrayList<>();
    /**
     * Kept so stopServer can unbind; it stays null if the test fails before binding.
     */
    private ServiceController<ChatRoomService> serviceController;

    @Before
    public void startServer() throws Exception {
        int port;
        // Binding port 0 makes the system choose a free port; the socket is closed at once so
        // SocketIOServer can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(clients::add);
        server.start();
        // Set before the service is created, so the socket client it opens targets this server.
        Constants.setIoServerUrl("http://127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        if (serviceController != null) {
            serviceController.unbind();
        }
        server.stop();
        // Cleared so later tests do not inherit the URL of a stopped server.
        Constants.setIoServerUrl(null);
    }

    @Test
    public void pushedMessageShowsInChatListAndAsDanmaku() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SignOutUtil.setLogin("42", "tok-42");
        // With danmaku off, the danmaku half of the wait below would never be met.
        DanmakuConfig.getInstance().setShowDanmaku(true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatRoomFullScreenFragment fragment = new ChatRoomFullScreenFragment("1001", 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Intent intent = new Intent(app, ChatRoomService.class);
        intent.putExtra("roomid", "1001");
        // create() and bind() run the service's onCreate and onBind; its connection is seen only
        // as an entry in clients.
        serviceController = Robolectric.buildService(ChatRoomService.class, intent).create().bind();
        // The push below goes to clients.get(0), so at least one connection must exist first.
        waitFor(() -> !clients.isEmpty());

        String history = "{\"send_time\":1700000000,\"msg\":[{\"_method_\":\"SendMsg\",\"ct\":\"hi from Ann\","
                + "\"level\":\"5\",\"uname\":\"Ann\",\"unameAfterReplace\":\"Ann\",\"uid\":\"77\",\"send_time\":1700000000}]}";
        // The history JSON is wrapped as {"onedata": ...} and gzipped; the cast makes the byte
        // array one event argument.
        clients.get(0).sendEvent("loadhistory", (Object) gzip("{\"onedata\":" + history + "}"));

        CustomDanmakuView danmakuView = fragment.requireView().findViewById(R.id.danmakuView);
        // Both parts are waited on together because the list entry and the danmaku can show up on
        // different passes.
        waitFor(() -> fragment.getMessages().size() == 1 && !danmakuView.getCurrentVisibleDanmakus().isEmpty());
        // The list entry is expected with one leading space before the text, while the danmaku
        // text below has none.
        assertEquals(" hi from Ann", fragment.getMessages().get(0).getMessage());
        assertEquals("hi from Ann", danmakuView.getCurrentVisibleDanmakus().get(0).text.toString());

        RecyclerView list = fragment.requireView().findViewById(R.id.rv_chat_message);
        // A measure spec of 0 is UNSPECIFIED in both directions; the layout pass then gives the
        // list bounds so child 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1200);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = list.getChildAt(0).findViewById(R.id.message_user);
        String shown = row.getText().toString();
        if (!shown.contains("Ann") || !shown.contains("hi from Ann")) {
            fail("row shows: " + shown);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper on each pass so callbacks
     * posted from socket threads run; fails with "timed out" at the deadline.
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

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer before toByteArray reads the buffer; read
        // earlier, the data would be cut short.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
