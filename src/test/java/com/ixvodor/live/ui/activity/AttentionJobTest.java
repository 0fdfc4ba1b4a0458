/*
 * End-to-end Robolectric test of following someone. A ScheduleServer answers each request by
 * matching a path fragment, and the followed set is the state its handlers share: care_anchor adds
 * to it, and the user_list and attention_list answers read it. So what the activities show changes
 * once a follow has been posted. The other tests cover a failed plan reload and an empty later
 * page of plans.
 */
package com.ixvodor.live.ui.activity;

import static com.ixvodor.live.ui.event.ScheduleServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.event.ScheduleServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在 AddAttentionActivity 关注一位达人，MyAttentionActivity 的关注列表里就有他。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class AttentionJobTest {

    private ScheduleServer server;
    /**
     * A concurrent set, because the answer handlers read and write it while the activities'
     * requests are in flight.
     */
    private final Set<String> followed = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        server = new ScheduleServer();
        // attention is 2 before user 31 is followed and 1 afterwards, so the row's button text
        // depends on followed.
        server.answer("king/index/user_list", line -> "{\"hasNextMark\":0,\"list\":[{\"userId\":\"31\",\"userName\":\"Coach Wang\","
                        + "\"attention\":" + (followed.contains("31") ? 1 : 2) + "}]}")
                .answer("care_anchor", line -> {
                    // Only a request that names roomId=31 and subscriptionMark=1 counts as a
                    // follow; any other care_anchor call changes nothing.
                    if (line.contains("roomId=31") && line.contains("subscriptionMark=1")) followed.add("31");
                    return "{}";
                })
                .answer("king/index/attention_list", line -> followed.contains("31")
                        ? "{\"list\":[{\"userId\":31,\"userName\":\"Coach Wang\"}]}" : "{\"list\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Measures and lays out at 1080 by 1600 before each lookup, because a view holder exists only
     * once the RecyclerView has laid it out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Fakes a downward drag from y=10 to y=1000: DOWN, then MOVEs at y=60, 110, ... 960, then UP
     * at 1000.
     */
    private static void pull(View layout) {
        long start = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        // Advancing the clock 2 seconds lets the refresh animation and its delayed callbacks
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void followingFromAddAttentionShowsInMyAttention() throws Exception {
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        // Waits for the follows request so that the zero-row check below does not pass just
        // because nothing has loaded yet.
        waitUntil("the follows are asked for", () -> server.request("attention_list") != null);
        RecyclerView myList = mine.findViewById(R.id.recyclerView);
        assertEquals(0, myList.getAdapter().getItemCount());

        mine.findViewById(R.id.addCircleImage).performClick();
        // The intent MyAttentionActivity started is reused to build AddAttentionActivity, so the
        // screen opens with the same extras.
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals(AddAttentionActivity.class.getName(), add.getComponent().getClassName());

        AddAttentionActivity adding = Robolectric.buildActivity(AddAttentionActivity.class, add).setup().get();
        RecyclerView list = adding.findViewById(R.id.recyclerView);
        waitUntil("the people to follow are listed", () -> list.getAdapter().getItemCount() == 1);
        TextView follow = row(list, 0).itemView.findViewById(R.id.attention);
        // 关注 is the unfollowed label, from attention 2 in the first user_list answer.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil("the follow is posted", () -> server.request("care_anchor") != null);
        assertTrue(server.request("care_anchor"), server.request("care_anchor").contains("roomId=31"));
        // The holder is looked up again on each poll, because the row may be rebound after the
        // follow.
        waitUntil("the row shows the follow", () -> "已关注".contentEquals(
                ((TextView) row(list, 0).itemView.findViewById(R.id.attention)).getText()));

        // Pulling my follows down reloads both lists: the people I follow and the plans.
        server.requests.clear();
        // The clear above means the checks that follow only see requests the pull itself caused.
        pull(mine.findViewById(R.id.ama_refreshLayout));
        waitUntil("the followed person is in my follows", () -> myList.getAdapter().getItemCount() == 1);
        assertEquals("Coach Wang", ((TextView) row(myList, 0).itemView.findViewById(R.id.username)).getText().toString());
        // The plans are reloaded by the same pull, not only the follows.
        assertTrue(server.request("get_plan_list_info") != null);
    }

    @Test
    public void aFailedPlanReloadClosesTheLoadingDialog() throws Exception {
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        // setUp registers no answer for get_plan_list_info, and this test expects those plan
        // requests to fail and show the error page.
        waitUntil("the plans are asked for", () -> server.request("get_plan_list_info") != null);
        ViewGroup status = mine.findViewById(R.id.ala_statusViewLayout);
        // The error page is taken to be the last child of the status layout, a TextView with the
        // reload text.
        waitUntil("the failed plans show the error page", () -> status.getChildAt(status.getChildCount() - 1) instanceof TextView
                && "加载失败，点击重新加载".contentEquals(((TextView) status.getChildAt(status.getChildCount() - 1)).getText()));

        server.requests.clear();
        // Clicking the error text retries; it must send a fresh plan request, which shows that the
        // reload really ran.
        status.getChildAt(status.getChildCount() - 1).performClick();
        waitUntil("the plans are asked for again", () -> server.request("get_plan_list_info") != null);
        waitUntil("the error page is back", () -> "加载失败，点击重新加载".contentEquals(((TextView) status.getChildAt(status.getChildCount() - 1)).getText()));
        // The loading dialog shown for the retry must be closed again once the retry has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyLaterPageKeepsTheShownPlans() throws Exception {
        // Page 1 returns one plan with hasNextMark 1; any other page returns an empty list with
        // hasNextMark 0.
        server.answer("get_plan_list_info", line -> line.contains("pageNo=1")
                ? "{\"hasNextMark\":1,\"planListInfoList\":[{}]}" : "{\"hasNextMark\":0,\"planListInfoList\":[]}");
        MyAttentionActivity mine = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView plans = mine.findViewById(R.id.ala_recyclerView);
        waitUntil("the first page is listed", () -> plans.getAdapter().getItemCount() == 1);

        server.requests.clear();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) mine.findViewById(R.id.ama_refreshLayout)).autoLoadMore();
        // Waits until pageNo=2 has been asked for, which proves that load-more ran.
        waitUntil("the next page is asked for", () -> server.request("pageNo=2") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After an empty page 2, the list must still hold the one plan from page 1 and stay
        // visible.
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, plans.getVisibility());
    }
}
