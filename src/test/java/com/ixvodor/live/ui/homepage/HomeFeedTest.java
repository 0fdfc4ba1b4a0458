/*
 * Exercises the home-page fragments, hosted in a plain AppCompatActivity, against a
 * HomeTestServer. Each test registers its own answers by path fragment and then waits for the
 * screen to reflect them. The recommend, news and follow fragments are built by reflection through
 * fragment(); the friend-recommend fragment is built directly. The checks follow data from a
 * server answer, through the fragment's load, into list rows or text. Where a click should open
 * another screen, the Intent is read from the activity's Robolectric shadow. Paging and follow
 * parameters are checked by reading the recorded request bodies.
 */
package com.ixvodor.live.ui.homepage;

import static com.ixvodor.live.ui.homepage.HomeTestServer.row;
import static com.ixvodor.live.ui.homepage.HomeTestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.activity.person.MyRecommendActivity;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 首页推荐页显示服务端的轮播图和热门资讯，点一条打开它；资讯页上拉时加载第二页；
 * 好友推荐页和"我的推荐"显示服务端的推荐码。
 * 关注页推荐的人点"关注"，关注发给服务端，成功后那一行显示已关注。
 * 两个页面类按名字加载：它们要等别的分组的类（LkVideoListActivity、GuessingHallActivity）齐了才编译。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class HomeFeedTest {

    /**
     * A new server is created for each test, so answers and recorded requests never carry over
     * between tests.
     */
    private HomeTestServer server;

    /**
     * Builds one hot-info item of infoType 1 whose event is type 2 with a pointUrl ending in the
     * id. A click can then be verified by finding that URL in the next Intent's extras. The id and
     * title are spliced in without escaping, so a title containing a quote would break the JSON.
     */
    private static String news(int newId, String title) {
        return "{\"infoType\":1,\"newsCollectInfo\":{\"newInfo\":{\"newId\":" + newId + ",\"title\":\"" + title + "\",\"topicName\":\"\","
                + "\"imageInfoList\":[{\"imageInfo\":{\"imageUrl\":\"\"}}]},"
                + "\"relateInfo\":{\"timeDistance\":\"1h\",\"pageView\":\"9\",\"commentCount\":0},"
                + "\"eventInfo\":{\"type\":2,\"pointUrl\":\"http://127.0.0.1/news/" + newId + "\",\"title\":\"" + title + "\"}}}";
    }

    /**
     * Two banner entries, which the recommend tests wait to see as a real count of 2.
     */
    private static final String BANNERS = "{\"wheelPlayImages\":[{\"imageUrl\":\"\",\"eventInfo\":{\"type\":2,\"pointUrl\":\"http://127.0.0.1/b1\"}},"
            + "{\"imageUrl\":\"\",\"eventInfo\":{\"type\":2,\"pointUrl\":\"http://127.0.0.1/b2\"}}]}";

    @Before
    public void setUp() throws Exception {
        // The constructor points the app's base URL at the mock server, so it must run before any
        // activity or fragment issues a request.
        server = new HomeTestServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Fragment fragment(String name) throws Exception {
        // Looks up the class by simple name in this package and calls its static no-argument
        // newInstance through reflection, using a null receiver. A missing class or method
        // surfaces as a checked exception, which the test rethrows.
        return (Fragment) Class.forName("com.ixvodor.live.ui.homepage." + name).getMethod("newInstance").invoke(null);
    }

    @Test
    public void recommendPageShowsBannersAndHotItemsAndOpensOne() throws Exception {
        server.answer("news_pages/get_banner_image_list", BANNERS)
                .answer("recommended_pages/query_hot_info_list", "{\"hasNextMark\":0,\"hotInfoList\":[" + news(1, "Derby tonight") + "," + news(2, "Cup draw") + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view synchronously, so later lookups
        // through the activity can find its views.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment("HomeRecommendFragment")).commitNow();

        // 骨架屏盖住下拉刷新和列表，直到资讯到达
        waitUntil("the list replaces the skeleton", () -> activity.findViewById(R.id.mRecyclerView) != null);
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        // The cast gives access to the header layout and the data list. getData counts only the
        // items, never the header.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        // 轮播图在列表头部
        BannerMultipleTypesView banner = adapter.getHeaderLayout().findViewById(R.id.banner);
        waitUntil("the two banners are shown", () -> banner.getBanner().getRealCount() == 2);
        waitUntil("the hot items are listed", () -> adapter.getData().size() == 2);
        // Headers come before items in adapter positions, so the second item sits at header count
        // + 1. With one header, that is position 2.
        RecyclerView.ViewHolder second = row(rv, adapter.getHeaderLayoutCount() + 1);
        assertEquals("Cup draw", ((TextView) second.itemView.findViewById(R.id.title)).getText().toString());

        second.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The extras' string form is also the failure message. It must contain item 2's pointUrl.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("http://127.0.0.1/news/2"));
    }

    @Test
    public void aRebuiltRecommendPageShowsItsBannersAgain() throws Exception {
        server.answer("news_pages/get_banner_image_list", BANNERS)
                .answer("recommended_pages/query_hot_info_list", "{\"hasNextMark\":0,\"hotInfoList\":[" + news(1, "Derby tonight") + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is kept in a variable so the same instance can be detached and attached
        // below.
        Fragment page = fragment("HomeRecommendFragment");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil("the hot item is listed", () -> activity.findViewById(R.id.mRecyclerView) != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getData().size() == 1);

        // 页面的视图销毁后重建，资讯用留下的数据，轮播图重新取
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        // Each commitNow runs synchronously, so the rebuilt view is in place before the list is
        // looked up again.
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The item count is asserted without waiting, so the rebuilt list must show the earlier
        // data at once.
        assertEquals(1, adapter.getData().size());
        BannerMultipleTypesView banner = adapter.getHeaderLayout().findViewById(R.id.banner);
        // The banners, by contrast, are waited for because they arrive from a new request.
        waitUntil("the two banners are shown again", () -> banner.getBanner().getRealCount() == 2);
    }

    @Test
    public void newsPageLoadsSecondPageOnLoadMore() throws Exception {
        server.answer("news_pages/get_banner_image_list", BANNERS)
                .answer("news_pages/get_news_page_hot_info", "{\"hasNextMark\":1,\"hotInfoList\":[" + news(11, "First page") + "]}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment("HomeNewsFragment")).commitNow();

        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        waitUntil("the first page is listed", () -> rv.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        // request() returns the oldest match, which here is the first-page request.
        assertTrue(server.request("get_news_page_hot_info").contains("pageNo=1"));

        // Putting the same key again replaces the first-page answer, and hasNextMark 0 ends the
        // paging.
        server.answer("news_pages/get_news_page_hot_info", "{\"hasNextMark\":0,\"hotInfoList\":[" + news(12, "Second page") + "]}");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        waitUntil("the second page is appended", () ->
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        // The last recorded request is the load-more one. request() would return the page-1
        // request instead, so the list is read from its end.
        String second = server.requests.get(server.requests.size() - 1);
        // The second-page request must carry pageNo=2 and newId=11, the id of the only first-page
        // item.
        assertTrue(second, second.contains("pageNo=2") && second.contains("newId=11"));
    }

    @Test
    public void theRecommendCodeShowsOnTheFriendRecommendPageAndInMyRecommend() throws Exception {
        // The dispatcher matches with contains, so this dotted fragment only has to appear
        // somewhere in the request path.
        server.answer("MyRecommend.get_my_recommend", "{\"info\":{\"code\":\"RC2024\",\"url\":\"http://127.0.0.1/share/rie1\"}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeFriendRecommendFragment.newInstance()).commitNow();
        waitUntil("the home page shows the code", () -> activity.findViewById(R.id.tv_recommendcode) != null
                && "RC2024".equals(((TextView) activity.findViewById(R.id.tv_recommendcode)).getText().toString()));

        // The second screen is served by the same answer and must show the same code.
        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        waitUntil("my recommend shows the code", () ->
                "RC2024".equals(((TextView) mine.findViewById(R.id.tv_recommendcode)).getText().toString()));
    }

    @Test
    public void followingARecommendedUserIsSentToTheServer() throws Exception {
        // The listed user has uid 31 and subscriptionMark 0, while the follow request is expected
        // to carry subscriptionMark=1.
        server.answer("query_follow_user_list", "{\"flag\":0,\"attentionList\":[{\"uid\":31,\"title\":\"Coach Wang\",\"subscriptionMark\":0}]}")
                .answer("care_anchor", "{\"attentionTotal\":1}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment("HomeFollowFragment")).commitNow();
        RecyclerView follow = activity.findViewById(R.id.followRV);
        waitUntil("the recommended user is listed", () -> follow.getAdapter() != null && follow.getAdapter().getItemCount() == 1);

        row(follow, 0).itemView.findViewById(R.id.followBtn).performClick();
        waitUntil("the follow is sent", () -> server.request("care_anchor") != null);
        // roomId=31 is the listed user's uid.
        assertTrue(server.request("care_anchor"), server.request("care_anchor").contains("roomId=31")
                && server.request("care_anchor").contains("subscriptionMark=1"));
        // The row is laid out again on every poll, so the text is read from the holder as
        // currently bound.
        waitUntil("the row shows the follow", () -> "已关注".contentEquals(
                ((TextView) row(follow, 0).itemView.findViewById(R.id.followBtn)).getText()));
    }
}
