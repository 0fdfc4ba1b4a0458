/*
 * Drives short-video screens under Robolectric against a MockWebServer whose dispatcher records
 * every request and answers with canned JSON chosen by path. Tests inspect the recorded requests
 * through request() and steer the answers through the flags commentPosted, followHasNext and
 * followFailures, which the dispatcher reads on the server's thread. setUp starts the server,
 * points Constants at it, then initialises RetrofitHelper and logs in user 7. Every wait for
 * network results goes through waitFor, which polls a condition while idling the main looper.
 */
package com.ixvodor.live.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.IPlayer;
import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.ui.shortvideo.analysislist.AnalysisListCommentSheetDialogFragment;
import com.ixvodor.live.ui.video.NewShortVideoCommentFragment;
import com.ixvodor.live.ui.video.attentionvideo.AttentionVideoActivity;
import com.ixvodor.live.ui.video.videolist.VideoListView;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.MySharedConstants;
import com.ixvodor.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Short videos against a local server: the list, playing the chosen video, like, paging, and
 * posting comments and replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ShortVideoFlowTest {

    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server and an empty
     * log.
     */
    private final MockWebServer server = new MockWebServer();
    /** path + "?" + form body of every request */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set once a comment post arrives; after that the comment-list answer has two entries with the
     * new one first.
     */
    private volatile boolean commentPosted;
    /**
     * followHasNext becomes hasNextMark in the follow-list answer; followFailures counts
     * follow-list requests still to fail with a 500. Volatile because the test thread writes them
     * and the dispatcher thread reads them.
     */
    private volatile int followHasNext, followFailures;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once and recorded before the failure check, so requests
                // answered with a 500 are still listed.
                String body = request.getBody().readUtf8();
                requests.add(path + "?" + body);
                if (path.contains("query_follow_find_video") && followFailures > 0) {
                    followFailures--;
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setBody(answer(path));
            }
        });
        server.start();
        // Points the app at the mock server; RetrofitHelper is initialised only after this.
        Constants.setBaseUrl(server.url("/").toString());
        RetrofitHelper.getInstance().init();
        SignOutUtil.setLogin("7", "token7");
        // Plays without the mobile-data prompt.
        MySharedPreferences.getInstance().setBoolean(MySharedConstants.ON_OFF_FOUR_VIDEO, true);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the base URL so a later test does not keep the shut-down server's address.
        Constants.setBaseUrl(null);
        server.shutdown();
    }

    private String url(int id) {
        // Media URLs point at the mock server too; tests compare these exact strings with the
        // player's data source.
        return server.url("/v" + id + ".mp4").toString();
    }

    private String video(int id, int likes) {
        // Builds one short-video item: likes goes into likeTotalNum with isLike 0, so video(102,
        // 10) shows 10 likes before any tap.
        return "{\"videoId\":" + id + ",\"collectionId\":5,\"videoTitle\":\"t" + id + "\",\"videoUrl\":\"" + url(id)
                + "\",\"UUID\":\"u" + id + "\",\"userAction\":{\"isLike\":0,\"likeTotalNum\":" + likes
                + ",\"commentTotalNum\":0,\"isAttention\":0},\"userInfo\":{\"uid\":\"9\",\"username\":\"bob\"}}";
    }

    private String comment(int id, String text) {
        return "{\"commentId\":" + id + ",\"commentContent\":\"" + text + "\",\"timeDistance\":\"1分钟前\",\"likeTotalCount\":0,"
                + "\"userInfo\":{\"uid\":3,\"username\":\"ann\"}}";
    }

    /**
     * Picks the answer by path substring, in order. The follow list gives videos 101 and 102; the
     * detail list gives 102 with 10 likes then 103 with 4; the comment list gives comment 900,
     * with 901 hello ahead of it once commentPosted is set. A comment post sets that flag and,
     * like every other path including the .mp4 URLs, gets data {}.
     */
    private String answer(String path) {
        String ok = "{\"code\":\"success\",\"msg\":\"\",\"data\":";
        if (path.contains("query_follow_find_video")) {
            return ok + "{\"hasNextMark\":" + followHasNext + ",\"list\":["
                    + "{\"videoInfo\":{\"id\":101,\"collectionId\":5,\"type\":1,\"count\":\"12\"},\"authorInfo\":{\"uid\":\"9\"}},"
                    + "{\"videoInfo\":{\"id\":102,\"collectionId\":5,\"type\":1,\"count\":\"30\",\"reviewTime\":\"1\"},\"authorInfo\":{\"uid\":\"9\"}}]}}";
        }
        if (path.contains("get_video_detail")) {
            return ok + "{\"videoInfo\":{\"id\":101,\"collectionId\":5,\"type\":1,\"count\":\"12\"},\"authorInfo\":{\"uid\":\"9\"}}}";
        }
        if (path.contains("find_video_detail")) {
            return ok + "{\"nextQueryId\":0,\"shortVideoList\":[" + video(102, 10) + "," + video(103, 4) + "]}}";
        }
        if (path.contains("query_comments_info")) {
            return ok + "{\"commentTotalCount\":" + (commentPosted ? 2 : 1) + ",\"hasNextMark\":0,\"videoCommentInfo\":["
                    + (commentPosted ? comment(901, "hello") + "," : "") + comment(900, "first") + "]}}";
        }
        if (path.contains("user_release_comments")) {
            commentPosted = true;
        }
        return ok + "{}}";
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each pause, polls every 10 ms for up to 5 s and idles the
        // main looper between checks so callbacks posted from network threads can run; a timeout
        // fails with the given description.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String request(String part) {
        // Returns the earliest recorded request containing part, or null; tests clear the list
        // before expecting a second request of the same kind.
        for (String r : requests) if (r.contains(part)) return r;
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root before children, children in order; the first match wins, so among
        // nested matches the outermost is returned.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AliListPlayer player(VideoListView view) throws Exception {
        // Reads VideoListView's private mListPlayer by reflection; a renamed field fails the test
        // with NoSuchFieldException.
        Field field = VideoListView.class.getDeclaredField("mListPlayer");
        field.setAccessible(true);
        return (AliListPlayer) field.get(view);
    }

    private static String playing(AliListPlayer player) {
        return player.getDataSource() == null ? null : player.getDataSource().getUri();
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void listPlaysChosenVideoLikesAndPagesToTheNext() throws Exception {
        // The grid is filled from the follow-list answer, two items; position 1 is expected to
        // open video 102.
        FragmentActivity listHost = host(ShortVideoListFragment.newInstance(2));
        RecyclerView grid = listHost.findViewById(R.id.recyclerView);
        waitFor("the server's videos listed", () -> grid.getAdapter().getItemCount() == 2);
        waitFor("rows laid out", () -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = Shadows.shadowOf(listHost).getNextStartedActivity();
        assertEquals(FindVideoListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(102, started.getIntExtra(FindVideoListActivity.VIDEO_ID, 0));

        FindVideoListActivity activity = Robolectric.buildActivity(FindVideoListActivity.class, started).setup().get();
        VideoListView list = find(activity.findViewById(R.id.video_play), VideoListView.class);
        AliListPlayer player = player(list);
        // The detail answer lists 102 first, so the first page should play url(102).
        waitFor("the chosen video plays", () -> url(102).equals(playing(player)) && player.getPlayerState() == IPlayer.started);
        assertTrue(request("find_video_detail").contains("videoId=102"));

        // Like: the request carries the video and the new state, the label shows the new count.
        RecyclerView pager = find(list, RecyclerView.class);
        View page = pager.findViewHolderForAdapterPosition(0).itemView;
        page.findViewById(R.id.iv_like).performClick();
        waitFor("like sent", () -> request("like_operate") != null);
        String like = request("like_operate");
        assertTrue(like, like.contains("\"videoId\":102") && like.contains("\"operateType\":1"));
        // 10 likes from video(102, 10) plus this like gives 11.
        assertEquals("11", ((TextView) page.findViewById(R.id.tv_like_number)).getText().toString());

        // Paging to the next video plays it.
        pager.scrollToPosition(1);
        waitFor("next page laid out", () -> pager.findViewHolderForAdapterPosition(1) != null);
        // scrollToPosition leaves the scroll state unchanged, so the idle state is delivered to
        // the layout manager by hand to make the list act on the new page.
        pager.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("the next video plays", () -> url(103).equals(playing(player)));
        // Here the id travels in the URL query, which stays part of the recorded path.
        waitFor("next video reported", () -> request("video_filtering?id=103") != null);
    }

    @Test
    public void postedCommentAppearsEmptyIsRefusedAndReplyGoesToItsComment() throws Exception {
        // Comments for video 102 in collection 5; the first load holds only comment 900.
        NewShortVideoCommentFragment fragment = NewShortVideoCommentFragment.newInstance(102, 5);
        FragmentActivity activity = host(fragment);
        RecyclerView comments = activity.findViewById(R.id.mRecyclerView);
        waitFor("comments loaded", () -> comments.getAdapter().getItemCount() == 1);

        fragment.showCommentInput();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.etCommentInput);
        View send = input.findViewById(R.id.sendBtn);
        text.setText("   ");
        // Whitespace-only text counts as blank and keeps the send button disabled.
        assertFalse("blank comment can't be sent", send.isEnabled());
        text.setText("hello");
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("comment posted", () -> request("user_release_comments") != null);
        String post = request("user_release_comments");
        // A top-level comment is posted as commentType=1 with the video id in the form body.
        assertTrue(post, post.contains("content=hello") && post.contains("commentType=1") && post.contains("videoId=102"));
        // The post set commentPosted, so the reload returns two comments with hello at position 0.
        waitFor("new comment listed", () -> comments.getAdapter().getItemCount() == 2);
        waitFor("rows laid out", () -> comments.findViewHolderForAdapterPosition(0) != null);
        TextView first = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentInfo);
        // startsWith allows the row to show more text after the content.
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("hello"));

        // A reply to the second comment (id 900) posts to that comment.
        requests.clear();
        // Position 1 is comment 900; tapping its row opens a new input dialog.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertNotNull(reply);
        ((EditText) reply.findViewById(R.id.etCommentInput)).setText("me too");
        reply.findViewById(R.id.sendBtn).performClick();
        // The log was cleared before the tap, so this finds the reply, not the earlier post.
        waitFor("reply posted", () -> request("user_release_comments") != null);
        String replyPost = request("user_release_comments");
        // A reply uses commentType=2 and names its parent through primaryCommentId.
        assertTrue(replyPost, replyPost.contains("commentType=2") && replyPost.contains("primaryCommentId=900"));
    }

    @Test
    public void aCommentFromTheAnalysisSheetIsFiledUnderTheVideosCollection() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnalysisListCommentSheetDialogFragment sheet = AnalysisListCommentSheetDialogFragment.newInstance(102, 5);
        sheet.show(activity.getSupportFragmentManager(), "comments");
        // Idling lets the dialog fragment create its dialog before getDialog is used.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Tapping the sheet's input field opens a separate input dialog, which becomes the latest
        // dialog.
        sheet.getDialog().findViewById(R.id.etCommentInput).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etCommentInput)).setText("nice");
        input.findViewById(R.id.sendBtn).performClick();
        waitFor("comment posted", () -> request("short_video_release") != null);
        // The sheet posts through short_video_release, and collectionId=5 comes from
        // newInstance(102, 5).
        assertTrue(request("short_video_release"), request("short_video_release").contains("collectionId=5"));
    }

    @Test
    public void followedVideoOpensWithItsComments() throws Exception {
        FragmentActivity listHost = host(ShortVideoListFragment.newInstance(1));
        RecyclerView grid = listHost.findViewById(R.id.recyclerView);
        waitFor("the followed videos listed", () -> grid.getAdapter().getItemCount() == 2);
        waitFor("rows laid out", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(listHost).getNextStartedActivity();
        assertEquals(AttentionVideoActivity.class.getName(), started.getComponent().getClassName());

        AttentionVideoActivity activity = Robolectric.buildActivity(AttentionVideoActivity.class, started).setup().get();
        RecyclerView comments = activity.findViewById(R.id.mRecyclerView);
        // The header, the server's comment and the footer spacer.
        waitFor("the comment listed", () -> comments.getAdapter().getItemCount() == 3);
        waitFor("rows laid out", () -> comments.findViewHolderForAdapterPosition(2) != null);
        // The comments requested are those of video 101, the item that was tapped.
        assertTrue(request("query_comments_info").contains("videoId=101"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // Set before the first load so the first page reports that more follows.
        followHasNext = 1;
        FragmentActivity listHost = host(ShortVideoListFragment.newInstance(2));
        RecyclerView grid = listHost.findViewById(R.id.recyclerView);
        waitFor("the first page listed", () -> grid.getAdapter().getItemCount() == 2);
        SmartRefreshLayout refresh = listHost.findViewById(R.id.refreshLayout);
        // Set only after the first page is in, so just the load-more gets a 500.
        followFailures = 1;
        requests.clear();
        assertTrue(refresh.autoLoadMore());
        // The request is logged before its 500 is returned, so also waiting for loading to end
        // makes sure the failure has been handled.
        waitFor("the load-more failed", () -> request("query_follow_find_video") != null && !refresh.isLoading());
        requests.clear();
        assertTrue(refresh.autoLoadMore());
        waitFor("the load-more retried", () -> request("query_follow_find_video") != null);
        String retry = request("query_follow_find_video");
        // The retry must ask for page 2 again rather than moving past the failed page.
        assertTrue(retry, retry.contains("pageNo=2"));
    }
}
