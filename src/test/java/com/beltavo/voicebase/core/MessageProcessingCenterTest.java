/*
 * Checks that JSON messages sent on a joined channel come back as MessageEvents on VoiceEventBus,
 * each with the expected event type and a typed payload. setUp registers a collecting subscriber
 * and then joins a channel, and tearDown leaves the channel and then unregisters, in reverse
 * order.
 */
package com.beltavo.voicebase.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.RoomNameContent;
import com.beltavo.voicebase.model.TextMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MessageProcessingCenterTest {

    /**
     * Collects every delivered event in arrival order for the assertions.
     */
    private final Events events = new Events();

    public static class Events {
        /**
         * CopyOnWriteArrayList allows adds from whichever thread delivers while the test thread
         * reads.
         */
        final List<MessageEvent> list = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMessage(MessageEvent event) {
            list.add(event);
        }
    }

    @Before
    public void setUp() {
        VoiceEventBus.register(events);
        RtmManager.getInstance().joinChannel("ch1");
    }

    @After
    public void tearDown() {
        RtmManager.getInstance().leaveChannel();
        VoiceEventBus.unregister(events);
    }

    @Test
    public void channelMessagesBecomeRoomEvents() {
        RtmManager.getInstance().sendMessage("{\"messageType\":100,\"content\":\"hello\","
                + "\"userInfo\":{\"id\":\"7\",\"userName\":\"Ann\"}}", null);
        RtmManager.getInstance().sendMessage("{\"messageType\":301,\"content\":{\"title\":\"New name\"}}", null);
        RtmManager.getInstance().sendMessage("{\"messageType\":260,\"content\":12}", null);
        // Nothing has arrived yet, so sending does not deliver synchronously; the queued work runs
        // only once the main looper is idled on the next line.
        assertTrue(events.list.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, events.list.size());
        MessageEvent chat = events.list.get(0);
        // A chat message of type 100 arrives as event type 286, carrying a parsed TextMessage that
        // includes the sender's user info.
        assertEquals(286, chat.getEventType());
        TextMessage text = (TextMessage) chat.getData();
        assertEquals(100, text.getMessageType());
        assertEquals("hello", text.getContent());
        assertEquals("Ann", text.getUserInfo().getUserName());

        // Type 301 keeps its number as the event type, and its object content is parsed into a
        // RoomNameContent.
        assertEquals(301, events.list.get(1).getEventType());
        assertEquals("New name", ((RoomNameContent) events.list.get(1).getData()).getTitle());

        assertEquals(260, events.list.get(2).getEventType());
        // Type 260 with a bare number as content delivers that number itself as the data.
        assertEquals(12, (int) events.list.get(2).getData());
    }
}
