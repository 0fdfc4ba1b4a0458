/*
 * Drives VoiceRoomManage.joinRoom against a local MockWebServer whose dispatcher answers by path
 * prefix. A join for room 101 succeeds with three mic seats, and any other join comes back with
 * code 500. Each request path is recorded with its token header, and the Events subscriber
 * collects every event type posted on VoiceEventBus. The test joins 101 and checks the room, mic
 * and channel state. It then joins 202 and checks that the refusal cleared all of that and that
 * room 101 was exited.
 */
package com.beltavo.voicebase.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltavo.voicebase.core.RtcManager;
import com.beltavo.voicebase.core.RtmManager;
import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.VoiceUserInfo;
import com.beltavo.voicebase.network.GsonAdapter;
import com.beltavo.voicebase.network.HttpRequest;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJoinTest {

    private MockWebServer server;
    /**
     * Each entry is the path followed by " token=<header>", so the test can check both the query
     * string and the token that was sent.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final Events events = new Events();

    public static class Events {
        /**
         * The handler adds types while waitForEvent reads the list, and a copy-on-write list lets
         * contains() and toString() run over a stable snapshot.
         */
        final List<Integer> types = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            types.add(event.getEventType());
        }
    }

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path + " token=" + request.getHeader("token"));
                // The room-101 prefix must be tested before the general join prefix; in the other
                // order every join, 101 included, would get the 500 answer.
                if (path.startsWith("/voiceRoom/voice-room/join?voiceRoomId=101")) {
                    return json("{\"code\":\"200\",\"data\":{\"id\":\"101\",\"title\":\"Room A\",\"type\":2,"
                            + "\"channelId\":\"ch101\",\"createUserId\":\"9\",\"enterNum\":5}}");
                } else if (path.startsWith("/voiceRoom/voice-room/join")) {
                    return json("{\"code\":\"500\",\"msg\":\"房间已关闭\"}");
                } else if (path.startsWith("/voiceRoom/user/get_mic_user_list?roomId=101")) {
                    // Seat 1 is held by user 9, the room creator, and seat 2 by user 7, the
                    // logged-in user; seat 3 has no user. Because user 7 sits on seat 2, the test
                    // expects position 2 for "7" and expects RtcManager to be a broadcaster.
                    return json("{\"code\":\"200\",\"data\":[{\"id\":\"9\",\"micNum\":1,\"micLocationStatus\":1},"
                            + "{\"id\":\"7\",\"micNum\":2,\"micLocationStatus\":1},{\"micNum\":3,\"micLocationStatus\":2}]}");
                }
                // Every other path, including the exit request, gets a bare success with no data.
                return json("{\"code\":\"200\"}");
            }
        });
        server.start();
        // Sends HttpRequest to the mock server; tearDown sets the host back to null so later tests
        // do not reach a closed server.
        HttpRequest.setHost(server.url("/").toString());
        // Logs in as user 7 with token tk7, which the header check at the first recorded path
        // expects. Since the room's creator is user 9, isHouseOwner must be false.
        LoginManager.getInstance().setVoiceUserInfo(GsonAdapter.getGson()
                .fromJson("{\"id\":\"7\",\"token\":\"tk7\"}", VoiceUserInfo.class));
        // Registered before any join, so no event posted during the join can be missed.
        VoiceEventBus.register(events);
    }

    @After
    public void tearDown() throws Exception {
        // The bus is shared across tests, so the subscriber is removed to keep its list from
        // filling during later tests.
        VoiceEventBus.unregister(events);
        HttpRequest.setHost(null);
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Polls up to 250 times, each round sleeping 20 ms of real time and then idling the main
     * looper, giving about 5 s in all. The HTTP answer arrives on another thread, and idling runs
     * whatever that answer posted to the main thread.
     */
    private void waitForEvent(int type) throws InterruptedException {
        for (int i = 0; i < 250 && !events.types.contains(type); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message lists the types seen so far, to show which step of the join stopped.
        assertTrue("event " + type + " not posted, got " + events.types, events.types.contains(type));
    }

    @Test
    public void roomFollowsTheServerAndARefusedJoinLeavesNoRoom() throws Exception {
        VoiceRoomManage manage = VoiceRoomManage.getInstance();

        manage.joinRoom("101", "", false);
        // Event 263 is the signal that the join for 101 has finished; every check below reads
        // state only after it.
        waitForEvent(263);

        assertEquals("101", manage.getRoomId());
        assertEquals("Room A", manage.getRoomInfo().getTitle());
        assertFalse(manage.isHouseOwner());
        assertEquals(3, manage.getMicList().size());
        assertEquals(2, manage.getPositionByUserId("7"));
        assertEquals(-1, manage.getPositionByUserId("8"));
        // Event 285 is already among the types posted by the time 263 has arrived.
        assertTrue(events.types.contains(285));
        // 进入了房间的语音和消息频道，在麦上所以是主播
        assertEquals("ch101", RtcManager.getInstance().getChannelId());
        assertEquals("ch101", RtmManager.getInstance().getChannelId());
        assertTrue(RtcManager.getInstance().isBroadcaster());
        // The first recorded request must be the join itself, carrying voiceRoomId=101.
        assertTrue(paths.toString(), paths.get(0).startsWith("/voiceRoom/voice-room/join?voiceRoomId=101"));
        assertTrue(paths.get(0).endsWith("token=tk7"));

        // The client is still in room 101 here, and the server refuses this join with code 500.
        manage.joinRoom("202", "", false);
        waitForEvent(284);

        // After the refusal the manager keeps neither the new room nor the old one.
        assertNull(manage.getRoomInfo());
        assertNull(manage.getRoomId());
        assertTrue(manage.getMicList().isEmpty());
        assertNull(RtcManager.getInstance().getChannelId());
        assertNull(RtmManager.getInstance().getChannelId());
        // The exit request can come at any point after the refused join, so every recorded path is
        // scanned and any match for room 101 counts.
        boolean exited = false;
        for (String path : paths) {
            exited |= path.startsWith("/voiceRoom/voice-room/exit?voiceRoomId=101");
        }
        assertTrue("old room not exited: " + paths, exited);
    }
}
