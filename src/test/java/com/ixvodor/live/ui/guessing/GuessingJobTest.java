/*
 * Drives the guessing hall and prize-record screens under Robolectric against a ScheduleServer
 * that has canned answers keyed by request name, then checks both the rendered rows and the
 * requests the server recorded. Each test runs with a logged-in session, and afterwards the server
 * is shut down and the session signed out. Before the hall activity starts, the hall test makes
 * binding to JCService return a live binder. Its bet checks treat a null from server.request as
 * meaning no bet was sent.
 */
package com.ixvodor.live.ui.guessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.chatroom.JCService;
import com.ixvodor.live.ui.event.ScheduleServer;
import com.ixvodor.live.utils.SignOutUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 竞猜大厅列出服务器的竞猜，下注发送所选选项；未选选项时不下注；领取的奖品出现在领奖记录里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class GuessingJobTest {

    /**
     * One guess with id 7 and two options, 11 and 12, with isBet 0. The guess_bet answer is built
     * from this text by replacing "\"isBet\":0", so that replacement only matches while the
     * fragment stays exactly as written here.
     */
    private static final String GUESS = "{\"userInfo\":{\"uid\":5,\"username\":\"Anchor\"},\"guessInfo\":{\"guessId\":7,"
            + "\"title\":\"Who wins?\",\"rewardPool\":\"500\",\"guessStatus\":1,\"isBet\":0,\"participantCount\":\"3\","
            + "\"optionList\":[{\"optionId\":11,\"labelName\":\"Home\"},{\"optionId\":12,\"labelName\":\"Away\"}]}}";

    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        // The login is set before the server and any activity exist, so screens that read the
        // session see user 9 with a token.
        SignOutUtil.setLogin("9", "tok");
        server = new ScheduleServer();
        // Each answer call returns the server, so the chain registers every endpoint the two
        // screens call. The list answer holds exactly one guess, which the hall test waits for as
        // an item count of 1.
        server.answer("get_guess_hall_head_info", "{\"diamond\":\"100\",\"dateList\":[]}")
                .answer("get_personal_head_guess_info", "{}")
                .answer("get_guess_data_info_list", "{\"hasNextMark\":0,\"dataList\":[" + GUESS + "]}")
                .answer("guess_bet", GUESS.replace("\"isBet\":0", "\"isBet\":1"))
                .answer("query_guess_prize_receive_record", "{\"hasNextMark\":0,\"list\":[{\"prizeName\":\"Gold Cup\","
                        + "\"roomTitle\":\"Final\",\"receiveTime\":\"2026-12-01\",\"prizeStatus\":1}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        SignOutUtil.signOut();
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 6000 px tall, then lays it out at its
     * measured height so view holders get created. findViewHolderForAdapterPosition gives null for
     * a position that was not laid out, and the itemView access would then throw.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hallListsGuessesAndBetPostsTheChosenOption() throws Exception {
        JCService chat = Robolectric.buildService(JCService.class).get();
        // Robolectric's shadow answers a bindService for this ComponentName with the service's own
        // MyBinder, so the hall can bind to the chat service without a running process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JCService.class), chat.new MyBinder());
        GuessingHallActivity activity = Robolectric.buildActivity(GuessingHallActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // instantiateItem returns the fragment for page 0 from the pager's adapter. Its view may
        // not exist yet, which is why the wait below first checks getView for null.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        ScheduleServer.waitUntil("guesses listed", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        View item = row(page.getView().findViewById(R.id.recyclerView), 0);
        assertEquals("Who wins?", ((TextView) item.findViewById(R.id.title)).getText().toString());

        ((EditText) item.findViewById(R.id.wagerSize)).setText("50");
        // A stake of 50 is entered but no option is picked yet.
        item.findViewById(R.id.wagerBtn).performClick();
        ScheduleServer.waitUntil("idle", () -> true);
        // The stake alone must not produce any guess_bet request.
        assertNull("no bet without an option", server.request("guess_bet"));

        RecyclerView options = item.findViewById(R.id.optionRv);
        // Two options come from the guess's optionList.
        assertEquals(2, options.getAdapter().getItemCount());
        // Position 1 is the second option, id 12, which the bet body must name.
        row(options, 1).performClick();
        item.findViewById(R.id.wagerBtn).performClick();
        ScheduleServer.waitUntil("bet sent", () -> server.request("guess_bet") != null);
        String bet = server.request("guess_bet");
        // The recorded body is the failure message. It must carry the guess id 7, the chosen
        // option 12 and the stake 50.
        assertTrue(bet, bet.contains("guessId=7") && bet.contains("optionId=12") && bet.contains("diamond=50"));
    }

    @Test
    public void receivedPrizeShowsInThePrizeRecords() throws Exception {
        // setup() runs the activity's lifecycle, which loads the records. The answer holds exactly
        // one record.
        GuessingRecordActivity activity = Robolectric.buildActivity(GuessingRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScheduleServer.waitUntil("records listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Gold Cup", ((TextView) row(list, 0).findViewById(R.id.prizeName)).getText().toString());
    }
}
