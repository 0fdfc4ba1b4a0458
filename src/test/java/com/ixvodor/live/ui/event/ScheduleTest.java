/*
 * Shows EventCalendarFragment in a bare activity, backed by a ScheduleServer that answers the
 * init_date, event list, reserve and live score calls. The main test follows one path: the list
 * request must carry the date and type from init_date, the two events are listed, the second one
 * is followed, and then a score poll updates the first row. The second test replaces the init_date
 * answer to check that a type with no dates still gets a page. tearDown cancels the match task
 * before the server goes away.
 */
package com.ixvodor.live.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.manager.MatchTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;


/**
 * 赛程页：服务端给出的当日比赛列出来，预约一场比赛把预约发给服务端，比分轮询把新比分显示到比赛上。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class ScheduleTest {

    private ScheduleServer server;

    /**
     * Two events. The first (dataId 77) has a 0:0 score and the second (eventId 12) has
     * reserveMark 0; the score answer's matchId 77 targets the first event.
     */
    private static final String EVENTS = "{\"hasNextMark\":0,\"eventList\":["
            + "{\"anchorReserveList\":[],\"eventInfo\":{\"eventId\":11,\"dataId\":77,\"eventType\":1,\"reserveMark\":2,"
            + "\"homeTeam\":\"Red Lions\",\"awayTeam\":\"Blue Sharks\",\"eventName\":\"Cup\",\"homeTeamScore\":0,\"awayTeamScore\":0}},"
            + "{\"anchorReserveList\":[],\"eventInfo\":{\"eventId\":12,\"dataId\":78,\"eventType\":1,\"reserveMark\":0,"
            + "\"homeTeam\":\"Green Owls\",\"awayTeam\":\"Gold Bears\",\"eventName\":\"Cup\"}}]}";

    @Before
    public void setUp() throws Exception {
        // One event type 1 and one date "12.15"; the list request must carry both values.
        server = new ScheduleServer()
                .answer("schedule/event/init_date", "{\"eventTypeList\":[{\"eventType\":1}],\"dateList\":[{\"dateTime\":\"12.15\"}]}")
                .answer("new_query_focus_event_list", EVENTS)
                .answer("focus/event/reserve", "null")
                .answer("get_match_live_score_data", "[{\"matchId\":77,\"matchTime\":60,\"homeTeamScore\":2,\"awayTeamScore\":1}]");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the score polling so it does not outlive this test's server.
        MatchTaskManager.getInstance().cancelTask();
        server.shutdown();
    }

    private String request(String part) {
        return server.request(part);
    }

    /**
     * Forces an exact 1080×4000 layout so the rows are bound and can be found.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void dayMatchesFollowAndLiveScore() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EventCalendarFragment()).commitNow();

        ScheduleServer.waitUntil("the day's matches are asked for", () -> request("new_query_focus_event_list") != null);
        String listRequest = request("new_query_focus_event_list");
        assertTrue(listRequest, listRequest.contains("eventDate=12.15"));
        assertTrue(listRequest, listRequest.contains("eventType=1"));

        RecyclerView[] rv = new RecyclerView[1];
        ScheduleServer.waitUntil("the matches are listed", () -> {
            rv[0] = activity.findViewById(R.id.rv_event);
            // Two rows, matching the two events in EVENTS.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() == 2;
        });
        RecyclerView.ViewHolder live = row(rv[0], 0);
        assertNotNull(live);
        assertEquals("Red Lions", ((TextView) live.itemView.findViewById(R.id.tv_team_left)).getText().toString());
        // Built from homeTeamScore 0 and awayTeamScore 0 of the first event.
        assertEquals("0:0", ((TextView) live.itemView.findViewById(R.id.eventScore)).getText().toString());

        // 预约第二场
        Button follow = row(rv[0], 1).itemView.findViewById(R.id.btn_subscribe_game);
        // The second event, with reserveMark 0, shows the not-yet-followed label.
        assertEquals("预约", follow.getText().toString());
        follow.performClick();
        ScheduleServer.waitUntil("the follow is posted", () -> request("focus/event/reserve") != null);
        String reserve = request("focus/event/reserve");
        // The reserve request names eventId 12 with reserveStatus 1.
        assertTrue(reserve, reserve.contains("eventId=12") && reserve.contains("reserveStatus=1"));
        ScheduleServer.waitUntil("the row shows it is followed", () -> "已预约".contentEquals(
                ((Button) row(rv[0], 1).itemView.findViewById(R.id.btn_subscribe_game)).getText()));

        // 下一次比分轮询
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Awaited after the main looper has been advanced 5 s.
        ScheduleServer.waitUntil("the score is asked for", () -> request("get_match_live_score_data") != null);
        // The answer's matchId 77 equals the first row's dataId, so its home 2 and away 1 show up
        // there as "2:1".
        ScheduleServer.waitUntil("the new score is shown", () -> "2:1".contentEquals(
                ((TextView) row(rv[0], 0).itemView.findViewById(R.id.eventScore)).getText()));
    }

    @Test
    public void aTypeWithNoDatesStillGetsItsPage() throws Exception {
        // Replaces the setUp answer with an empty date list before the fragment is built.
        server.answer("schedule/event/init_date", "{\"eventTypeList\":[{\"eventType\":1}],\"dateList\":[]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EventCalendarFragment()).commitNow();

        ScheduleServer.waitUntil("the type's page is built", () -> {
            androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp_view_pager);
            // A single type still yields a one-page adapter even without dates.
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 1;
        });
    }
}
