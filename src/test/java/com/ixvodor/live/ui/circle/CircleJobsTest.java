/*
 * Drives the find page, CircleListFragment, CircleDetailActivity and PublishingCircleActivity
 * against a ScheduleServer. Each test sets answers by path fragment, then checks the recorded
 * requests and what the screens show. A fresh server is created for every test; tearDown signs
 * out, then shuts the server down, which also resets the app's URLs. The tall screen qualifier and
 * row's forced layout let RecyclerView rows be bound and looked up. waitUntil, imported from
 * ScheduleServer, polls while idling the main looper.
 */
package com.ixvodor.live.ui.circle;

import static com.ixvodor.live.ui.event.ScheduleServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.manager.PlanImageManager;
import com.ixvodor.live.ui.activity.CircleDetailActivity;
import com.ixvodor.live.ui.activity.find.FindFragment;
import com.ixvodor.live.ui.circle.publish.PublishingCircleActivity;
import com.ixvodor.live.ui.event.ScheduleServer;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * 发现页（PWA 圈子列表）、圈子列表进入圈子的帖子、发帖（文字 + 图片；空帖不发）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class CircleJobsTest {

    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        // The constructor points the app's base and PWA URLs at this server, so it must exist
        // before any screen is built.
        server = new ScheduleServer();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the login that the publishing tests set, so it does not carry into the next test.
        SignOutUtil.signOut();
        server.shutdown();
    }

    /**
     * Measures and lays out the list at an exact 1080×4000 so rows are bound; without a layout
     * pass, findViewHolderForAdapterPosition would not find them.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void findPageLoadsTheCircleListFromThePwaHost() throws Exception {
        // 第一个候选地址不通，选中第二个（接口根地址）
        MockWebServer dead = new MockWebServer();
        dead.start();
        String deadUrl = dead.url("/").toString();
        // Started only to get a URL and then shut down, so the address points at a closed port.
        dead.shutdown();
        // Replaces the live PWA base that ScheduleServer set, while the API base URL still points
        // at the live server.
        com.ixvodor.live.utils.Constants.setPwaBaseUrl(deadUrl);
        String host = server.server.url("/").toString();
        // An empty list is enough for the circle list call to succeed on the live host.
        server.answer("get_circle_list_by_type_group", "[]");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FindFragment.newInstance(0)).commitNow();

        // A one-element array lets the lambda hand the found WebView back to the test.
        WebView[] web = new WebView[1];
        waitUntil("the circle list page is loaded", () -> {
            web[0] = findWebView(activity.getWindow().getDecorView());
            return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
        });
        assertTrue(server.request("pwa-api/live/api/homepage/circle/get_circle_list_by_type_group") != null);
        // The page is loaded from the live API host plus
        // "pwa/#/circle/group/circleList?appEmbed=1", not from the dead PWA address.
        assertEquals(host + "pwa/#/circle/group/circleList?appEmbed=1", shadowOf(web[0]).getLastLoadedUrl());
        // 圈子的帖子页在同一主机上，留在页面里打开
        assertFalse(shadowOf(web[0]).getWebViewClient().shouldOverrideUrlLoading(web[0],
                request(host + "pwa/#/circle/detail?circleId=5")));
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree has
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Only the URL carries data; the request reports main frame, user gesture, GET, no redirect
     * and null headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void circleListOpensTheCirclesPosts() throws Exception {
        // The post list is answered only when the request line contains circleId=5; any other
        // circle gets a null answer and therefore a fail response.
        server.answer("get_circle_list_by_type_group", "[{\"circleID\":5,\"circleName\":\"Football Fans\",\"fansTotal\":10}]")
                .answer("get_circle_post_list", line -> line.contains("circleId=5")
                        ? "{\"hasNextMark\":0,\"list\":[{\"postId\":9,\"circleId\":5,\"title\":\"Derby tonight\"}]}" : null)
                .answer("get_circle_detail_header_info", "{\"circleHeaderInfo\":{\"hasOwner\":0,\"circleName\":\"Football Fans\"}}");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CircleListFragment.newInstance(2)).commitNow();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Matches the single circle in the answer above.
        waitUntil("the circles are listed", () -> rv.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder circle = row(rv, 0);
        assertEquals("Football Fans", ((TextView) circle.itemView.findViewById(R.id.circleName)).getText().toString());
        circle.itemView.performClick();
        // Takes the intent that the click recorded; Robolectric does not launch it on its own.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("circleId", 0));

        // Built from that same intent, so the detail screen gets circleId 5.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, open).setup().get();
        waitUntil("the circle's posts are asked for", () -> server.request("get_circle_post_list") != null);
        RecyclerView[] posts = new RecyclerView[1];
        waitUntil("the circle's posts are listed", () -> {
            // Looked up again on every poll, because the list view may not exist yet.
            CirclePostListView list = detail.findViewById(R.id.postList);
            posts[0] = list == null ? null : list.getRecyclerView();
            return posts[0] != null && posts[0].getAdapter().getItemCount() == 1;
        });
        assertEquals("Derby tonight", ((TextView) row(posts[0], 0).itemView.findViewById(R.id.postTitle)).getText().toString());
    }

    @Test
    public void publishingSendsTextAndPictureAndRefusesAnEmptyPost() throws Exception {
        SignOutUtil.setLogin("7", "tk7");
        // "null" is a JSON literal, so the send gets a success reply with null data rather than a
        // fail reply.
        server.answer("Upload.uploadImgs", "[{\"path\":\"http://img.test/up/1.png\"}]")
                .answer("send_circle_post", "null");
        // The three bytes are arbitrary; only the name "goal.png" is checked in the upload
        // request.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goal.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCircleActivity.class)
                .putExtra("circle_id", 5).putExtra("circle_name", "Football Fans").putExtra("circle_from", 1);
        PublishingCircleActivity activity = Robolectric.buildActivity(PublishingCircleActivity.class, intent).setup().get();
        // Runs the work posted during setup before the test touches the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText title = activity.findViewById(R.id.et_title_input);
        TextView send = activity.findViewById(R.id.tv_publishing);

        // 只有标题，没有正文和图片：不发
        title.setText("Empty one");
        send.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Proving that nothing was sent can't wait on a condition, so the test waits a fixed 300
        // ms before asserting no requests.
        Thread.sleep(300);
        assertNull(server.request("send_circle_post"));
        assertNull(server.request("Upload.uploadImgs"));
        assertFalse(activity.findViewById(R.id.send_circle).isEnabled());

        // 标题、正文和一张图片
        PlanImageManager.getInstance().addImage(picture.getPath());
        // Posted after the picture is added to PlanImageManager and before the text is filled in;
        // the upload asserted below follows from this pair.
        EventBus.getDefault().post(new MessageEvent(159));
        title.setText("Match day");
        ((EditText) activity.findViewById(R.id.et_content_input)).setText("Great goal");
        send.performClick();
        // The upload is awaited before the send, and the send is expected to carry the uploaded
        // path.
        waitUntil("the picture is uploaded", () -> server.request("Upload.uploadImgs") != null);
        assertTrue(server.request("Upload.uploadImgs").contains("goal.png"));
        waitUntil("the post is sent", () -> server.request("send_circle_post") != null);
        // The form body encodes spaces as '+', so '+' becomes a space before decoding;
        // "title=Match+day" then reads "title=Match day".
        String post = Uri.decode(server.request("send_circle_post").replace('+', ' '));
        assertTrue(post, post.contains("title=Match day"));
        assertTrue(post, post.contains("content=Great goal"));
        assertTrue(post, post.contains("resource=http://img.test/up/1.png"));
        assertTrue(post, post.contains("circleId=5"));
        // resourceType 1 is the value expected for a post with a picture.
        assertTrue(post, post.contains("resourceType=1"));
        assertNotNull(activity);
    }

    @Test
    public void afterAPostTheCircleCanBeChosenForTheNextOne() throws Exception {
        SignOutUtil.setLogin("7", "tk7");
        // No picture is added here, so only the send is answered.
        server.answer("send_circle_post", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCircleActivity.class)
                .putExtra("circle_id", 5).putExtra("circle_name", "Football Fans").putExtra("circle_from", 1);
        PublishingCircleActivity activity = Robolectric.buildActivity(PublishingCircleActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_title_input)).setText("Match day");
        ((EditText) activity.findViewById(R.id.et_content_input)).setText("Great goal");
        activity.findViewById(R.id.tv_publishing).performClick();
        // Waits both for the send and for the chosen circle's label to be emptied after it.
        waitUntil("the post is sent and the circle cleared", () -> server.request("send_circle_post") != null
                && ((TextView) activity.findViewById(R.id.tv_selse_circle)).getText().length() == 0);

        // With the circle cleared, tapping the circle row is expected to start CircleListActivity.
        activity.findViewById(R.id.ll_selse_circle).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the circle picker opens", next);
        assertEquals(CircleListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPickedVideoWithoutAFilePathIsRefusedWithAMessage() throws Exception {
        SignOutUtil.setLogin("7", "tk7");
        // Granted before the click, so the video button goes on to start an activity, whose intent
        // serves as the picker request below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishingCircleActivity.class)
                .putExtra("circle_id", 5).putExtra("circle_name", "Football Fans").putExtra("circle_from", 1);
        PublishingCircleActivity activity = Robolectric.buildActivity(PublishingCircleActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_video).performClick();
        com.luck.picture.lib.entity.LocalMedia video = new com.luck.picture.lib.entity.LocalMedia();
        video.setPath("content://media/external/video/media/9");
        // Feeds PictureSelector's result intent back as an RESULT_OK answer to the request the
        // video button made.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(video))));

        ((EditText) activity.findViewById(R.id.et_title_input)).setText("Match day");
        activity.findViewById(R.id.tv_publishing).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The post is refused with this toast, the failure text the screen shows.
        assertEquals("圈子发布失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
