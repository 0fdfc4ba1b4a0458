/*
 * Robolectric tests for RoomGiftDialog, run against a MockWebServer that Constants' base URL
 * points at. setUp points the base URL at the server before rebuilding RetrofitHelper, and
 * registers the test on the default EventBus so any MSG_GIFT_SENT event the dialog posts lands in
 * events. Each test queues canned responses in the order the dialog will ask for them. It then
 * drives the dialog's views and uses waitFor to drain the main looper until the asynchronous
 * answers have been applied. tearDown reverses each step of setUp.
 */
package com.ixvodor.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.GiftListBean;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 直播间礼物面板：列出房间礼物，交回所选礼物和数量；未选礼物时不送出。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class RoomGiftDialogTest {
    /**
     * Filled by onEvent while the test is registered; JUnit makes a fresh instance per test, so
     * one test's events never reach the next.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Registering before the dialog is shown means an event posted as soon as the send
        // succeeds is still caught.
        EventBus.getDefault().register(this);
        server.start();
        // The base URL has to be set before init(), because init() builds the Retrofit client from
        // it; the other order would send requests to the old host.
        Constants.setBaseUrl(server.url("/").toString());
        RetrofitHelper.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // Clears the shared base URL so the closed server's address is not left behind for other
        // tests.
        Constants.setBaseUrl(null);
        server.shutdown();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomGiftDialogHandsBackTheChosenGiftAndCount() throws Exception {
        // MockWebServer serves queued responses in order, so this one answers the gift list
        // request: two gifts, with ids 11 and 12.
        server.enqueue(new MockResponse().setBody("{\"code\":\"success\",\"msg\":\"\",\"data\":{\"giftList\":["
                + "{\"giftId\":11,\"giftName\":\"鲜花\",\"giftValue\":1},"
                + "{\"giftId\":12,\"giftName\":\"火箭\",\"giftValue\":520}]}}"));
        // The second queued response answers the send request that follows the click on the send
        // button.
        server.enqueue(new MockResponse().setBody("{\"code\":\"success\",\"msg\":\"\"}"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomGiftDialog dialog = RoomGiftDialog.showDialog(activity.getSupportFragmentManager(), "88");
        List<String> handedBack = new ArrayList<>();
        // The listener is set before executePendingTransactions creates the dialog's view, so it
        // is in place before any click can happen.
        dialog.setOnGiftSendListener((gift, count) -> handedBack.add(gift.getGiftName() + "x" + count));
        activity.getSupportFragmentManager().executePendingTransactions();
        // The list answer comes back on another thread, so the test polls until the dialog holds
        // both gifts.
        waitFor(() -> dialog.getGifts().size() == 2);

        // takeRequest returns requests in arrival order, so the first one recorded is the list
        // request, carrying roomId 88 from showDialog.
        RecordedRequest list = server.takeRequest();
        assertTrue(list.getPath(), list.getPath().contains("get_gift_list") && list.getPath().contains("roomId=88"));

        RecyclerView rv = dialog.getView().findViewById(R.id.rv_room_gift);
        // A detached RecyclerView creates no children until it is measured and laid out; 1080 by
        // 600 gives room for both rows, so getChildCount is 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        assertEquals(2, rv.getChildCount());
        // Child 1 is the second gift in the answer, 火箭 with id 12, so that is the gift the send
        // must carry.
        rv.getChildAt(1).performClick();
        ((EditText) dialog.getView().findViewById(R.id.et_gift_count)).setText("3");
        dialog.getView().findViewById(R.id.btn_gift_send).performClick();
        // The listener only fires after the send answer has been handled, so the test waits for it
        // before asserting.
        waitFor(() -> !handedBack.isEmpty());

        assertEquals("[火箭x3]", handedBack.toString());
        // The second recorded request is the send; its form body must name gift 12, count 3 and
        // room 88.
        RecordedRequest send = server.takeRequest();
        String body = send.getBody().readUtf8();
        assertTrue(body, body.contains("giftId=12") && body.contains("giftCount=3") && body.contains("roomId=88"));
        MessageEvent event = null;
        // Keeps the last MSG_GIFT_SENT event seen; its object data is the chosen gift and its
        // content is the count as text.
        for (MessageEvent e : events) {
            if (e.getMsgId() == RoomGiftDialog.MSG_GIFT_SENT) event = e;
        }
        assertNotNull(event);
        assertEquals(12, ((GiftListBean) event.getObjectData()).getGiftId());
        assertEquals("3", event.getContent());
    }

    @Test
    public void roomGiftDialogSendsNothingWithoutAChoice() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"success\",\"msg\":\"\",\"data\":{\"giftList\":[]}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Builds the dialog with its constructor and show() instead of showDialog; no send
        // response is queued, because none should be needed.
        RoomGiftDialog dialog = new RoomGiftDialog("88");
        dialog.show(activity.getSupportFragmentManager(), "gift");
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.btn_gift_send).performClick();
        // The toast is checked right after the click, so it has to be shown on that click rather
        // than after a network round trip.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        // Waits for the gift list request and then checks that the count is still 1, meaning the
        // click added no send request.
        waitFor(() -> server.getRequestCount() >= 1);
        assertEquals(1, server.getRequestCount());
        for (MessageEvent e : events) {
            assertFalse(e.getMsgId() == RoomGiftDialog.MSG_GIFT_SENT);
        }
    }

    private interface Condition {
        boolean ok();
    }

    /**
     * Polls the condition every 10 ms for at most 5 seconds and idles the main looper between
     * checks, so posted callbacks run. It does not fail on timeout; the assertions that follow
     * report the failure. The last idle() runs work that was queued when the condition came true.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.ok() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }
}
