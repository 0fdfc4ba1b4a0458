/*
 * Tests for BottomView's gift panel and for CheckInView, each placed inside a bare
 * FragmentActivity and run against VoiceSdkTestServer. setUp makes room 101, owned by user 9, the
 * current room and registers Chat. Chat keeps every TextMessage posted with event type 286. The
 * gift test picks a gift and a count, sends them, and checks both the request and the message
 * posted to the chat. The check-in tests load the sign details and sign. They check the success
 * dialog tagged checkInSuccess, also when signing before the details arrive and after the activity
 * is recreated.
 */
package com.beltavo.voicesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.model.TextMessage;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceSdkTestServer;
import com.beltavo.voicesdk.dialog.CheckInSuccessDialog;
import com.beltavo.voicesdk.fragment.GiftListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RoomPanelsTest {
    private VoiceSdkTestServer server;
    private FragmentActivity activity;
    private final Chat chat = new Chat();

    public static class Chat {
        final List<TextMessage> messages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            // Only type 286 is kept, and its data is cast to TextMessage; any other event type is
            // ignored.
            if (event.getEventType() == 286) messages.add((TextMessage) event.getData());
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new VoiceSdkTestServer();
        // The owner, id 9, is where the gift's toUid and the sign request's userId come from.
        VoiceSdkTestServer.setRoom("{\"id\":\"101\",\"title\":\"Room A\",\"type\":2,\"createUserId\":\"9\","
                + "\"homeOwner\":{\"id\":\"9\",\"userName\":\"Owner\"},\"memberInfoResp\":{\"familyId\":5,\"userRole\":2}}");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceEventBus.register(chat);
    }

    @After
    public void tearDown() throws Exception {
        VoiceEventBus.unregister(chat);
        server.shutdown();
    }

    @Test
    public void giftChosenInGiftListFragmentIsSentToTheOwner() throws Exception {
        // The user has 500 coins; the second gift, Car, has id 12.
        server.answer("/voiceRoom/voice-room/gifts_list", "{\"userCoin\":500,\"giftList\":["
                + "{\"id\":11,\"giftName\":\"Rose\",\"price\":1},{\"id\":12,\"giftName\":\"Car\",\"price\":100}]}")
                .answer("/voiceRoom/voice-room/send_gift", "{\"userCoin\":490}");
        BottomView bottomView = new BottomView(activity);
        activity.setContentView(bottomView);
        // The gift button puts GiftListFragment into the vb_gift_panel container, which is hidden
        // again once the gift has been sent.
        bottomView.findViewById(R.id.vb_bt_gift).performClick();
        GiftListFragment gifts = (GiftListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vb_gift_panel);
        assertNotNull(gifts);
        // The amount shows 500 once the gift list has arrived.
        VoiceSdkTestServer.waitUntil("gift list shown", () -> "500".contentEquals(((TextView) gifts.getView().findViewById(R.id.dgv_tv_amount)).getText()));

        ViewPager pager = gifts.getView().findViewById(R.id.dgv_gift_vp);
        // Each page of the gift pager is a RecyclerView; the first page holds both gifts.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        layout(page);
        // Two clicks on the second gift (Car, id 12) lead to a count of 2. The page is laid out
        // again before the second click so that getChildAt reflects the adapter after the first
        // click.
        page.getChildAt(1).performClick();
        layout(page);
        page.getChildAt(1).performClick();
        assertEquals("2", ((TextView) gifts.getView().findViewById(R.id.dgv_tv_gift_count)).getText().toString());
        gifts.getView().findViewById(R.id.dgv_bt_send_gift).performClick();

        VoiceSdkTestServer.waitUntil("gift message posted", () -> !chat.messages.isEmpty());
        String send = server.request("/voiceRoom/voice-room/send_gift");
        // The request names the gift, the count, the owner and the room as key=value pairs.
        assertTrue(send, send.contains("giftId=12") && send.contains("giftCount=2") && send.contains("toUid=9") && send.contains("roomId=101"));
        TextMessage message = chat.messages.get(0);
        // The posted chat message has type 101 and carries the chosen gift and its count.
        assertEquals(101, message.getMessageType());
        assertEquals("Car", message.getGiftModel().getGiftItem().getGiftName());
        assertEquals(2, message.getGiftModel().getGiftNum());
        assertEquals(View.GONE, bottomView.findViewById(R.id.vb_gift_panel).getVisibility());
    }

    private static void layout(View view) {
        // An 800-pixel height is enough to attach both gift rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
    }

    @Test
    public void checkInShowsTheSuccessDialog() throws Exception {
        // Not signed yet, with 3 sign-ins today. The award text is built from typeAlias, nameAlias
        // and rewardCount, which gives 红钻x*5.
        server.answer("/voiceRoom/user-sign/detail", "{\"isSign\":0,\"todaySignNum\":3,\"yesterdaySignNum\":1,\"cumulativce\":2,"
                + "\"signInfos\":[{\"type\":1,\"typeAlias\":\"红钻\",\"nameAlias\":\"x\",\"rewardCount\":5}]}")
                .answer("/voiceRoom/user-sign/sign", "{\"iconUrl\":\"i\",\"nameAlias\":\"红钻*5\"}");
        CheckInView checkInView = new CheckInView(activity);
        activity.setContentView(checkInView);
        checkInView.loadData();
        TextView count = checkInView.findViewById(R.id.vciv_tv_sign_count);
        VoiceSdkTestServer.waitUntil("sign details shown", () -> "今日打卡人数：3人".contentEquals(count.getText()));
        assertEquals("红钻x*5", ((TextView) checkInView.findViewById(R.id.vciv_tv_sign_award)).getText().toString());

        // 签到之后服务端的详情变为已签到
        server.answer("/voiceRoom/user-sign/detail", "{\"isSign\":1,\"todaySignNum\":4,\"yesterdaySignNum\":1,\"cumulativce\":3}");
        // The detail answer was already swapped, so the reload that follows the sign sees isSign 1
        // and 4 sign-ins today.
        checkInView.findViewById(R.id.vciv_bt_sign).performClick();
        VoiceSdkTestServer.waitUntil("success dialog shown",
                () -> activity.getSupportFragmentManager().findFragmentByTag("checkInSuccess") != null);
        // The sign request sends the owner's id and the room as a query string.
        assertTrue(server.request("/voiceRoom/user-sign/sign").contains("userId=9&roomId=101"));
        CheckInSuccessDialog dialog = (CheckInSuccessDialog) activity.getSupportFragmentManager().findFragmentByTag("checkInSuccess");
        assertEquals("红钻*5", ((TextView) dialog.getView().findViewById(R.id.dcis_tv_name)).getText().toString());
        // The count changing from 3 to 4 shows that the view fetched the details again after
        // signing.
        VoiceSdkTestServer.waitUntil("reloaded after sign", () -> "今日打卡人数：4人".contentEquals(count.getText()));
        TextView sign = checkInView.findViewById(R.id.vciv_bt_sign);
        assertEquals("已签到", sign.getText().toString());
        // With isSign 1 the button shows the signed label and can no longer be pressed.
        assertTrue(!sign.isEnabled());
        checkInView.onDestroy();
    }

    @Test
    public void signBeforeTheDetailsArriveShowsTheSuccessDialog() throws Exception {
        // No detail answer is set, so the detail request gets null data, yet signing still brings
        // up the dialog.
        server.answer("/voiceRoom/user-sign/sign", "{\"iconUrl\":\"i\",\"nameAlias\":\"红钻*5\"}");
        CheckInView checkInView = new CheckInView(activity);
        activity.setContentView(checkInView);
        checkInView.findViewById(R.id.vciv_bt_sign).performClick();
        VoiceSdkTestServer.waitUntil("success dialog shown",
                () -> activity.getSupportFragmentManager().findFragmentByTag("checkInSuccess") != null);
        checkInView.onDestroy();
    }

    @Test
    public void checkInSuccessDialogIsRestoredWhenTheActivityIsRecreated() throws Exception {
        server.answer("/voiceRoom/user-sign/sign", "{\"iconUrl\":\"i\",\"nameAlias\":\"红钻*5\"}");
        // The controller is kept so that the activity can be recreated later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CheckInView checkInView = new CheckInView(controller.get());
        controller.get().setContentView(checkInView);
        checkInView.findViewById(R.id.vciv_bt_sign).performClick();
        VoiceSdkTestServer.waitUntil("success dialog shown",
                () -> controller.get().getSupportFragmentManager().findFragmentByTag("checkInSuccess") != null);
        // The view is destroyed before recreate, so it does not outlive the activity it was made
        // for.
        checkInView.onDestroy();
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the dialog under the same tag.
        controller.recreate();
        CheckInSuccessDialog dialog = (CheckInSuccessDialog) controller.get().getSupportFragmentManager().findFragmentByTag("checkInSuccess");
        // The restored dialog still shows the nameAlias from the sign answer.
        assertEquals("红钻*5", ((TextView) dialog.getView().findViewById(R.id.dcis_tv_name)).getText().toString());
    }
}
