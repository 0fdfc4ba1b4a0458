/*
 * Robolectric tests of SearchActivity. The first types a keyword, clicks search and checks the
 * listed news row, with the keyword marked in red in its title. The second binds one NewsAdapter
 * holder twice, as recycling does, and checks that its click uses the second row's link. A
 * ScheduleServer answers the search request.
 */
package com.ixvodor.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.SearchNewsCollectInfoListBean;
import com.ixvodor.live.ui.activity.search.adapter.NewsAdapter;
import com.ixvodor.live.ui.event.ScheduleServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * 搜索一个关键字，列出服务器返回的资讯，标题中的关键字标红。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, qualifiers = "w400dp-h1600dp")
public class SearchJobTest {

    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        server = new ScheduleServer();
        // Only a request carrying searchContent=Derby gets a news result; any other search gets an
        // empty object.
        server.answer("search/query_all_data", line -> line.contains("searchContent=Derby")
                ? "{\"newsCollectInfoList\":[{\"newsCollectInfo\":{\"newInfo\":{\"title\":\"Big Derby tonight\",\"showType\":1,\"imageInfoList\":[]}}}],"
                + "\"planCollectInfoList\":[]}" : "{}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchShowsTheServersResultsForAKeyword() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.searchEdit)).setText("Derby");
        activity.findViewById(R.id.searchBtn).performClick();
        RecyclerView news = activity.findViewById(R.id.newsRv);
        ScheduleServer.waitUntil("results listed", () -> news.getAdapter().getItemCount() == 1);
        // The height is AT_MOST, so the row keeps its own height inside the 1600 px limit.
        news.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        news.layout(0, 0, 1080, 1600);
        // The title view is read from the laid-out holder at position 0, the single result.
        TextView title = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("Big Derby tonight", title.getText().toString());
        Spanned spanned = (Spanned) title.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Derby starts at index 4 of "Big Derby tonight", after the four characters "Big ", so the
        // one color span starts at 4.
        assertEquals(4, spanned.getSpanStart(spans[0]));
        // With one result, the empty-results text must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void recycledNewsRowWithoutImagesOpensItsOwnEvent() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A row template whose two %s slots are the image list JSON and the event's pointUrl; type
        // 2 events open a URL.
        String row = "{\"newsCollectInfo\":{\"newInfo\":{\"title\":\"T\",\"showType\":1,\"imageInfoList\":%s},\"userInfo\":{},\"relateInfo\":{},"
                + "\"eventInfo\":{\"type\":2,\"pointUrl\":\"%s\"}}}";
        NewsAdapter adapter = new NewsAdapter(new ArrayList<>());
        adapter.getData().add(new Gson().fromJson(String.format(row, "[{\"imageInfo\":{\"imageUrl\":\"https://img.test/a.png\"}}]", "https://a.test"), SearchNewsCollectInfoListBean.class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(holder, 0);
        adapter.getData().set(0, new Gson().fromJson(String.format(row, "[]", "https://b.test"), SearchNewsCollectInfoListBean.class));
        adapter.bindViewHolder(holder, 0);

        holder.itemView.performClick();
        assertEquals("https://b.test", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
