/*
 * Robolectric tests that open VideoRoomActivity against a local test server whose canned replies
 * cover joining a room, listing mic seats and syncing music playback, and then check that the
 * screen shows those replies. Before each test, setUp registers the replies and grants the
 * manifest's permissions; tearDown shuts the server down afterwards. The second test also checks
 * that a room closed with back can be reopened through VoiceRoomManage and still shows the media
 * it was playing.
 */
package com.beltavo.videosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.VoiceSdkTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRoomActivityTest {
    private VoiceSdkTestServer server;

    @Before
    public void setUp() throws Exception {
        // Each answer pairs a request path with the JSON body returned for it, and the values can
        // be traced to the assertions: enterNum 8 to the person count, title to the name, the two
        // mic entries to two seats and playTime to the player status.
        server = new VoiceSdkTestServer()
                .answer("/voiceRoom/voice-room/join", "{\"id\":\"102\",\"title\":\"Movie Night\",\"type\":1,\"channelId\":\"ch102\","
                        + "\"createUserId\":\"9\",\"enterNum\":8,\"memberInfoResp\":{\"familyId\":5,\"userRole\":1}}")
                .answer("/voiceRoom/user/get_mic_user_list", "[{\"id\":\"9\",\"userName\":\"Host\",\"micNum\":1,\"micLocationStatus\":1},"
                        + "{\"micNum\":2,\"micLocationStatus\":2}]")
                .answer("/voiceRoom/voice-room-music-library/syncPlayTime", "{\"id\":3,\"title\":\"Film\",\"playTime\":65000}");
        // What the manifest asks for is granted, as on a device where the user allows it all.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after every test keeps one test's server from answering requests made in
        // the next.
        server.shutdown();
    }

    @Test
    public void videoRoomOpensWithItsSeatsAndPlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRoomActivity.class)
                .putExtra("type", 2).putExtra("roomId", "102").putExtra("roomType", 1);
        // setup() takes the activity through create, start and resume; the server replies are
        // applied after that, which is why the checks below wait.
        VideoRoomActivity activity = Robolectric.buildActivity(VideoRoomActivity.class, intent).setup().get();
        View seatView = activity.findViewById(R.id.vv_videoSeatView);
        RecyclerView seats = seatView.findViewById(R.id.rv_grid);
        // Two seats, one per entry in the mic list answer, including the second entry that has no
        // user.
        VoiceSdkTestServer.waitUntil("seats shown", () -> seats.getAdapter().getItemCount() == 2);
        TextView status = activity.findViewById(R.id.vvp_tv_status);
        // The sync answer's playTime of 65000 ms is 65 seconds, which appears as 01:05 after the
        // track title Film.
        VoiceSdkTestServer.waitUntil("player synced", () -> "播放中 Film 01:05".contentEquals(status.getText()));
        assertEquals(View.VISIBLE, seatView.getVisibility());
        // enterNum 8 from the join answer is expected as the person count with its unit.
        assertEquals("8人", ((TextView) activity.findViewById(R.id.vvp_tv_person_count)).getText().toString());
        assertEquals("Movie Night", ((TextView) activity.findViewById(R.id.vvt_tv_name)).getText().toString());
        // The full-screen button must be visible for a room of this type.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vvp_bt_full_screen).getVisibility());
        activity.finish();
    }

    @Test
    public void aMinimisedRoomReopensWithTheMediaItPlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRoomActivity.class)
                .putExtra("type", 2).putExtra("roomId", "102").putExtra("roomType", 1);
        VideoRoomActivity room = Robolectric.buildActivity(VideoRoomActivity.class, intent).setup().get();
        VoiceSdkTestServer.waitUntil("player synced", () -> "播放中 Film 01:05".contentEquals(
                ((TextView) room.findViewById(R.id.vvp_tv_status)).getText()));
        // Back is expected to finish the activity rather than keep it open.
        room.onBackPressed();
        assertTrue(room.isFinishing());

        // Rejoining room 102 is expected to start a new VideoRoomActivity, read back from the
        // application's started-activity queue.
        VoiceRoomManage.getInstance().joinVoiceRoom(room, 1, 102);
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The reopen intent carries type 0, unlike the 2 used for the first launch.
        assertEquals(0, reopen.getIntExtra("type", -1));
        VideoRoomActivity again = Robolectric.buildActivity(VideoRoomActivity.class, reopen).setup().get();
        // Asserted without waiting, so the playback status must already be set when setup()
        // returns.
        assertEquals("播放中 Film 01:05", ((TextView) again.findViewById(R.id.vvp_tv_status)).getText().toString());
        // The second instance leaves through exitRoom instead of only finishing the activity.
        again.exitRoom();
    }
}
