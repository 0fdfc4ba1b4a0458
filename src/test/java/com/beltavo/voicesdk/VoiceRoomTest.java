/*
 * UI tests for the room list, the voice room's seats and chat, and the speaking indicator, all
 * against VoiceSdkTestServer. setUp answers the join with room 101 (channel ch101, owner 9) and
 * the mic list with three seats: the owner on seat 1, seat 2 with status 0, and an empty seat 3
 * with status 2. It also grants every permission the manifest requests. Tests that open
 * VoiceRoomActivity wait for the seats to be filled before they check seat labels, send a chat
 * line, or light a seat.
 */
package com.beltavo.voicesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.view.SeatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    private VoiceSdkTestServer server;

    @Before
    public void setUp() throws Exception {
        // These two answers serve every test; the room-list test chains two more onto the same
        // server.
        server = new VoiceSdkTestServer()
                .answer("/voiceRoom/voice-room/join", "{\"id\":\"101\",\"title\":\"Room A\",\"type\":2,\"channelId\":\"ch101\","
                        + "\"createUserId\":\"9\",\"enterNum\":5,\"memberInfoResp\":{\"familyId\":5,\"userRole\":1}}")
                .answer("/voiceRoom/user/get_mic_user_list", "[{\"id\":\"9\",\"userName\":\"Owner\",\"micNum\":1,\"micLocationStatus\":1},"
                        + "{\"micNum\":2,\"micLocationStatus\":0},{\"micNum\":3,\"micLocationStatus\":2}]");
        // What the manifest asks for is granted, as on a device where the user allows it all.
        Application app = RuntimeEnvironment.getApplication();
        // requestedPermissions is only filled in because GET_PERMISSIONS is passed to
        // getPackageInfo.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * An exact 1080x1920 measure and layout makes a RecyclerView bind and attach its rows, so that
     * getChildAt can reach them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void roomListShowsTheServersRoomsAndOpensOne() throws Exception {
        // One lobby icon, of type "1", gives the pager exactly one page. The home list then
        // returns two rooms: 101 of type 2 and 102 of type 1.
        server.answer("/voiceRoom/icon-set/getLobbyIcon", "[{\"type\":\"1\",\"name\":\"热门\"}]")
                .answer("/voiceRoom/voice-room/home/list", "{\"total\":2,\"records\":[{\"id\":\"101\",\"type\":2,\"title\":\"Room A\",\"enterNum\":5},"
                        + "{\"id\":\"102\",\"type\":1,\"title\":\"Movie\",\"enterNum\":8}]}");
        VoiceRoomListActivity activity = Robolectric.buildActivity(VoiceRoomListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.avrl_vp);
        // The pager's count of 1 matches the single lobby icon.
        VoiceSdkTestServer.waitUntil("room pages built", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        layout(activity.getWindow().getDecorView());
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        VoiceSdkTestServer.waitUntil("rooms listed", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.frl_rlv_room)).getAdapter().getItemCount() == 2);
        // The home-list request carries the icon's type "1" in its JSON body.
        assertTrue(server.request("/voiceRoom/voice-room/home/list").contains("\"type\":\"1\""));
        RecyclerView rooms = page.getView().findViewById(R.id.frl_rlv_room);
        layout(rooms);
        // Child 1 is the second record, the room titled Movie.
        assertEquals("Movie", ((TextView) rooms.getChildAt(1).findViewById(R.id.ivrl_tv_title)).getText().toString());

        // Clicking room 101 starts VoiceRoomActivity with that row's id and type. The started
        // intent is read back from the shadow instead of being launched.
        rooms.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("roomId"));
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void voiceRoomSeatsShowTheMicListAndASentLineAppearsInTheChat() throws Exception {
        // Builds the same extras that the room list puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class)
                .putExtra("type", 2).putExtra("roomId", "101");
        VoiceRoomActivity activity = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        RecyclerView seats = activity.findViewById(R.id.rv_grid);
        // Three items, one for each entry in the mic-list answer from setUp.
        VoiceSdkTestServer.waitUntil("seats shown", () -> seats.getAdapter().getItemCount() == 3);
        // Opening the activity has joined room 101 through the shared VoiceRoomManage.
        assertEquals("101", VoiceRoomManage.getInstance().getRoomId());
        layout(seats);
        // Seat 1 shows the name of the user on it; seat 2, with micLocationStatus 0, shows the
        // locked label; the empty seat 3 shows a label built from micNum 3.
        assertEquals("Owner", ((TextView) seats.getChildAt(0).findViewById(R.id.is_tv_name)).getText().toString());
        assertEquals("已锁", ((TextView) seats.getChildAt(1).findViewById(R.id.is_tv_name)).getText().toString());
        assertEquals("3号麦", ((TextView) seats.getChildAt(2).findViewById(R.id.is_tv_name)).getText().toString());

        EditText input = activity.findViewById(R.id.vb_et_input);
        input.setText("hello room");
        // The send posts the line to voice-room-msg/send and adds it to the chat list; the input
        // is cleared afterwards.
        activity.findViewById(R.id.vb_bt_send).performClick();
        RecyclerView chat = activity.findViewById(R.id.fvrc_rlv_chat);
        VoiceSdkTestServer.waitUntil("chat line shown", () -> chat.getAdapter().getItemCount() == 1);
        assertTrue(server.request("/voiceRoom/voice-room-msg/send").contains("\"msg\":\"hello room\""));
        layout(chat);
        assertEquals("hello room", ((TextView) chat.getChildAt(0).findViewById(R.id.icm_tv_content)).getText().toString());
        assertEquals("", input.getText().toString());
        // The activity is finished so that it does not outlive the test.
        activity.finish();
    }

    @Test
    public void aSpeakingUserLightsTheSeatTheyHold() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class)
                .putExtra("type", 2).putExtra("roomId", "101");
        VoiceRoomActivity activity = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        RecyclerView seats = activity.findViewById(R.id.rv_grid);
        VoiceSdkTestServer.waitUntil("seats shown", () -> seats.getAdapter().getItemCount() == 3);
        List<Integer> lit = new CopyOnWriteArrayList<>();
        // Each payload change records its start position, so a list of changed positions can be
        // compared with the seat that was expected to light up.
        seats.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                lit.add(positionStart);
            }
        });
        // 房主 9 在第一个麦位上说话
        ((SeatView) activity.findViewById(R.id.seatView)).notifyItemChangedByUid("9", true);
        // Exactly one change, at position 0, where user 9 sits; no other seat is notified.
        assertEquals("[0]", lit.toString());
        activity.finish();
    }
}
