/*
 * Checks two screens against HomeTestServer. The first is the live list inside
 * NewLiveQLRootFragment, whose list page is a child fragment found by scanning the child fragment
 * manager. A row click there must start the player screen with the anchor's id in its extras. The
 * second is SendProjectActivity: its form is filled in and sent with paid reading on but no
 * amount, which must produce no release request. After an amount is picked, the request must carry
 * the chosen match, price and title.
 */
package com.ixvodor.live.ui.homepage;

import static com.ixvodor.live.ui.homepage.HomeTestServer.row;
import static com.ixvodor.live.ui.homepage.HomeTestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.activity.live.NewLiveQLRootFragment;
import com.ixvodor.live.ui.activity.live.NewLiveQLRootListFragment;
import com.ixvodor.live.ui.live.SendProjectActivity;
import com.ixvodor.live.ui.pushorder.views.RewardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 直播页列出服务端的在播主播，点一个进入直播间；发布方案页把方案发给服务端，付费却没选金额的不发。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class LiveListAndPlanTest {

    private HomeTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new HomeTestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String anchor(int uid, String title) {
        // The uid sets both the stream URL and the username, so the anchor with uid 32 shows as
        // anchor32.
        return "{\"title\":\"" + title + "\",\"coverImage\":\"\",\"liveInputType\":\"1\",\"pullm3u8\":\"http://127.0.0.1/" + uid + ".m3u8\","
                + "\"isLive\":1,\"anchorInfo\":{\"uid\":" + uid + ",\"username\":\"anchor" + uid + "\"}}";
    }

    @Test
    public void liveListShowsAnchorsAndOpensRoom() throws Exception {
        server.answer("get_live_anchor_list_info", "{\"pageNo\":1,\"hasNextMark\":0,\"anchorInfoList\":["
                + anchor(31, "Derby live") + "," + anchor(32, "Cup final") + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewLiveQLRootFragment root = new NewLiveQLRootFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, root).commitNow();

        // A one-element array lets the lambda store the page it finds.
        NewLiveQLRootListFragment[] page = new NewLiveQLRootListFragment[1];
        waitUntil("the first page is shown", () -> {
            // The child fragments are rescanned on each poll until a list page with a view
            // appears.
            for (Fragment f : root.getChildFragmentManager().getFragments()) {
                if (f instanceof NewLiveQLRootListFragment && f.getView() != null) page[0] = (NewLiveQLRootListFragment) f;
            }
            return page[0] != null;
        });
        // The page's root view is itself the RecyclerView; any other root would fail this cast.
        RecyclerView rv = (RecyclerView) page[0].getView();
        waitUntil("the anchors are listed", () -> rv.getAdapter().getItemCount() == 2);
        // The list request must ask for isLive=1.
        assertTrue(server.request("get_live_anchor_list_info").contains("isLive=1"));
        RecyclerView.ViewHolder second = row(rv, 1);
        assertEquals("Cup final", ((TextView) second.itemView.findViewById(R.id.home_item_title)).getText().toString());
        assertEquals("anchor32", ((TextView) second.itemView.findViewById(R.id.home_item_sub)).getText().toString());

        second.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // Only the class name's ending is checked.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("liveplayer.LivePlayerActivity"));
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("32"));
    }

    @Test
    public void planIsSentAndPaidPlanWithoutAmountIsNot() throws Exception {
        // The release answer is a bare JSON string rather than an object.
        server.answer("plan/init_play_type", "{\"playTypeList\":[{\"ballType\":\"综合\",\"playTypeContents\":[]}]}")
                .answer("plan/get_sports_type", "{\"portsTypeList\":[{\"sportsType\":\"综合\"}]}")
                .answer("plan/get_league_match", "{\"leagueMatchList\":[{\"leagueMatch\":\"Open Cup\",\"matchInfoList\":[{\"eventId\":77,\"dataId\":88,\"eventName\":\"Red VS Blue\"}]}]}")
                .answer("plan/release_event_plan", "\"推单成功\"");
        // Set in shared preferences before the activity is built, so the value is in place when
        // the screen reads it.
        MySharedPreferences.getInstance().setInteger("IS_KING", 1);
        AppCompatActivity activity = Robolectric.buildActivity(SendProjectActivity.class).setup().get();

        // Waits until the league name is shown and the match spinner has an adapter, meaning the
        // setup answers have reached the screen.
        waitUntil("the match of the league is chosen", () ->
                "Open Cup".contentEquals(((TextView) activity.findViewById(R.id.tv_league_name)).getText())
                        && ((android.widget.Spinner) activity.findViewById(R.id.sp_spinner_3)).getAdapter() != null);
        // 比赛下拉框在布局时选中第一场
        activity.findViewById(android.R.id.content).requestLayout();
        // Idling after requestLayout lets the layout pass run, which selects the first match.
        shadowOf(Looper.getMainLooper()).idle();
        EditText title = activity.findViewById(R.id.tv_project_title);
        title.setText("Red wins");
        ((EditText) activity.findViewById(R.id.tv_project_analyze_content)).setText("Red are in form");
        ((EditText) activity.findViewById(R.id.spf_et_recommend)).setText("Red");

        // 付费阅读打开但没选金额：不发
        ((Switch) activity.findViewById(R.id.spf_sw_need_pay)).setChecked(true);
        activity.findViewById(R.id.btn_send_project).performClick();
        // This step has no condition to wait on, so a fixed sleep and a looper idle give any
        // wrongly sent request time to arrive before the null check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.request("release_event_plan"));

        // 选了金额再发
        RewardView reward = activity.findViewById(R.id.sps_reward_view);
        ((android.view.ViewGroup) reward.getChildAt(0)).getChildAt(1).performClick();
        // The second child in the reward view's first row was clicked just above; payDiamond=38
        // below is the amount that choice must send.
        activity.findViewById(R.id.btn_send_project).performClick();
        waitUntil("the plan is sent", () -> server.request("release_event_plan") != null);
        String sent = server.request("release_event_plan");
        // eventId=77 comes from the only match in the league answer.
        assertTrue(sent, sent.contains("eventId=77") && sent.contains("payDiamond=38") && sent.contains("payFlag=1"));
        // A space in the title may be form-encoded as %20 or +, so either form is accepted.
        assertTrue(sent, sent.contains("planTitle=Red%20wins") || sent.contains("planTitle=Red+wins"));
        // The form's title is cleared once sending succeeds.
        waitUntil("the form is cleared after sending", () -> title.getText().length() == 0);
    }
}
