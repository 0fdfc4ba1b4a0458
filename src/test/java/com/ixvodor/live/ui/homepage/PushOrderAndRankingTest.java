/*
 * Covers the plan list, its details screen, the reward ranking and KingTopView's recommend
 * flippers, each fed by HomeTestServer answers. The list test follows a row click to the Intent's
 * planId, then builds the details activity from that same Intent and expects it to request that
 * plan. The ranking test checks the request's filters and that rows keep the server's order with a
 * rank prefix. The last test logs in with an empty football list and a one-item basketball list,
 * and checks which tap starts a screen.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.pushorder.NewPushOrderDetailsActivity;
import com.ixvodor.live.ui.widget.KingTopView;
import com.ixvodor.live.utils.SignOutUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 推单列表显示服务端的推单，点一条打开推单详情并显示详情；排行榜按服务端顺序列出名次。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class PushOrderAndRankingTest {

    private HomeTestServer server;

    /**
     * Builds one list entry in which only planId and username vary. Both are spliced in without
     * escaping.
     */
    private static String order(String planId, String user) {
        return "{\"planListInfo\":{\"anchorSummaryInfo\":{\"anchorInfo\":{\"uid\":\"5\",\"username\":\"" + user + "\",\"avatar\":\"\",\"kingLevel\":1},"
                + "\"rewardRatio\":60,\"rewardRatioLabel\":\"60%\",\"winLabelList\":[],\"specialSkill\":[]},"
                + "\"planInfo\":{\"planId\":\"" + planId + "\",\"planStatus\":\"win\",\"payDiamond\":0,\"leagueMatch\":\"EPL\",\"startTimestamp\":\"1700000000000\","
                + "\"homeTeam\":\"Red\",\"awayTeam\":\"Blue\",\"sportsType\":\"1\",\"matchName\":\"Red VS Blue\",\"playTypeContent\":\"\"},"
                + "\"eventInfo\":{\"timeDistance\":\"1h\",\"hitNum\":\"3\",\"rewardDiamond\":\"\"}}}";
    }

    @Before
    public void setUp() throws Exception {
        server = new HomeTestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pushOrderListOpensDetails() throws Exception {
        // Two orders, 101 by Lucky and 102 by Ace.
        server.answer("get_plan_list_info", "{\"hasNextMark\":0,\"planListInfoList\":[" + order("101", "Lucky") + "," + order("102", "Ace") + "]}")
                .answer("get_plan_details_info", "{\"planTitle\":\"Red will win\",\"matchName\":\"Red VS Blue\",\"planContent\":\"Red -1\",\"planAnalysis\":\"form\"}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PushOrderFragment.newInstance(2, "全部")).commitNow();

        // The request is waited for before the rows, so its parameters can be checked first.
        waitUntil("the orders are asked for", () -> server.request("get_plan_list_info") != null);
        assertTrue(server.request("get_plan_list_info").contains("queryType=2"));
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        waitUntil("both orders are listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder second = row(rv, 1);
        // Row 1 is the second entry, order 102 by Ace.
        assertEquals("Ace", ((TextView) second.itemView.findViewById(R.id.username)).getText().toString());

        second.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewPushOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("planId"));

        // Building from the captured Intent carries planId 102 into the details screen.
        NewPushOrderDetailsActivity details = Robolectric.buildActivity(NewPushOrderDetailsActivity.class, next).setup().get();
        waitUntil("the details are shown", () -> "Red will win".contentEquals(((TextView) details.findViewById(R.id.pod_title)).getText()));
        // The details request must name planId=102.
        assertTrue(server.request("get_plan_details_info").contains("planId=102"));
        assertEquals("Red -1", ((TextView) details.findViewById(R.id.pod_content)).getText().toString());
    }

    @Test
    public void rankingListKeepsServerOrder() throws Exception {
        // The names are not in alphabetical order, so a list sorted by name instead of kept in
        // server order would fail the row checks.
        server.answer("getUserRewardRank", "{\"rewardRankList\":["
                + "{\"uid\":\"3\",\"username\":\"Zed\",\"diamondNum\":\"900\"},"
                + "{\"uid\":\"1\",\"username\":\"Amy\",\"diamondNum\":\"500\"},"
                + "{\"uid\":\"2\",\"username\":\"Bob\",\"diamondNum\":\"100\"}]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RankingListFragment.newInstance()).commitNow();

        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        waitUntil("three ranks are listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        String req = server.request("getUserRewardRank");
        // The ranking request must filter by rewardType=1 and dateType=3.
        assertTrue(req, req.contains("rewardType=1") && req.contains("dateType=3"));
        // Each title is the 1-based rank, two spaces, then the username.
        String[] expected = {"1  Zed", "2  Amy", "3  Bob"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], ((TextView) row(rv, i).itemView.findViewById(R.id.home_item_title)).getText().toString());
        }
    }

    @Test
    public void anEmptyRecommendListCanBeTappedAndTheOtherOpensItsPlan() throws Exception {
        server.answer("recommend_list", "{\"footballList\":[],\"basketballList\":[{\"id\":7,\"title\":\"Red win\"}]}");
        // The login is set before the view is created, so its load runs as user 7.
        SignOutUtil.setLogin("7", "token7");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KingTopView top = new KingTopView(activity);
        activity.setContentView(top);
        ViewFlipper basketball = top.findViewById(R.id.basketballViewFlipper);
        // Each title adds one child to the flipper, so one basketball entry gives exactly one
        // child.
        waitUntil("the titles are shown", () -> basketball.getChildCount() == 1);

        top.findViewById(R.id.footballViewFlipper).performClick();
        // Tapping the empty football flipper must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        basketball.performClick();
        // The numeric id 7 is passed on as the string extra "7".
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("planId"));
    }
}
