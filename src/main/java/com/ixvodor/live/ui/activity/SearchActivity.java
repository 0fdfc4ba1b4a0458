/*
 * Runs a keyword search and shows news and plan results in two lists. init builds both
 * RecyclerViews with empty adapters and wires the search button and the keyboard search action to
 * search with the trimmed text. search requests query_all_data and parses the reply into
 * SearchResult. It then hands each adapter the keyword and a fresh list. The empty text appears
 * when both lists are empty or the request fails.
 */
package com.ixvodor.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanCollectInfoBean;
import com.ixvodor.live.modle.SearchNewsCollectInfoListBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.search.adapter.NewsAdapter;
import com.ixvodor.live.ui.activity.search.adapter.PlanAdapter;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：按关键字查询（query_all_data），显示资讯和方案结果，关键字标红
 */
public class SearchActivity extends BaseActivity {

    /** query_all_data 的结果 */
    public static class SearchResult {
        /**
         * Gson fills these lists from the response; either one is null when the response omits it,
         * and search checks both.
         */
        private List<SearchNewsCollectInfoListBean> newsCollectInfoList;
        private List<PlanCollectInfoBean> planCollectInfoList;

        public List<SearchNewsCollectInfoListBean> getNewsCollectInfoList() {
            return newsCollectInfoList;
        }

        public List<PlanCollectInfoBean> getPlanCollectInfoList() {
            return planCollectInfoList;
        }
    }

    /**
     * These are protected so a subclass can reach the views and adapters; all four are set in init
     * before search can run.
     */
    protected EditText searchEdit;
    protected TextView emptyText;
    protected NewsAdapter newsAdapter;
    protected PlanAdapter planAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        searchEdit = findViewById(R.id.searchEdit);
        emptyText = findViewById(R.id.emptyText);
        RecyclerView newsRv = findViewById(R.id.newsRv);
        newsRv.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(new ArrayList<>());
        newsRv.setAdapter(newsAdapter);
        RecyclerView planRv = findViewById(R.id.planRv);
        planRv.setLayoutManager(new LinearLayoutManager(this));
        planAdapter = new PlanAdapter(new ArrayList<>());
        planRv.setAdapter(planAdapter);
        findViewById(R.id.searchBtn).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        // Only the keyboard's search action starts a search and is reported as handled; other
        // actions return false, so the editor's default handling still runs.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    protected void search(String keyword) {
        // Callers pass trimmed text, so blank input sends no request and leaves the previous
        // results on screen.
        if (TextUtils.isEmpty(keyword)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("searchContent", keyword);
        // Every search asks for page 1 with 20 items; no later page is ever requested.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        new AnchorImpl().query_all_data(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<SearchResult> data = (NetJsonBean<SearchResult>) GsonTool.json2Bean(jsonString,
                        new TypeToken<NetJsonBean<SearchResult>>() {
                        }.getType());
                // Each response gets fresh lists, so a missing section or an unsuccessful reply
                // clears that adapter instead of keeping the previous results.
                List<SearchNewsCollectInfoListBean> news = new ArrayList<>();
                List<PlanCollectInfoBean> plans = new ArrayList<>();
                if (data != null && data.isSuccess() && data.getData() != null) {
                    if (data.getData().getNewsCollectInfoList() != null) news.addAll(data.getData().getNewsCollectInfoList());
                    if (data.getData().getPlanCollectInfoList() != null) plans.addAll(data.getData().getPlanCollectInfoList());
                }
                // Each adapter receives the keyword together with the data, so it can mark the
                // keyword in the new rows.
                newsAdapter.setSearchContent(keyword);
                newsAdapter.setNewData(news);
                planAdapter.setSearchContent(keyword);
                planAdapter.setNewData(plans);
                // Example: 0 news items and 3 plans hides the empty text, while 0 and 0 shows it.
                emptyText.setVisibility(news.isEmpty() && plans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFault(String errorInfo) {
                // On failure only the empty text is shown; both lists keep whatever the previous
                // search loaded.
                emptyText.setVisibility(View.VISIBLE);
            }
        }));
    }
}
