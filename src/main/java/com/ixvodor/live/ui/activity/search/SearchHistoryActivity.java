/*
 * Extends SearchActivity with recent and trending keywords. init shows the stored history, loads
 * hot keywords from the server into a second row, and runs a search at once when launched with a
 * word. Every search goes through the overridden search. It moves the keyword to the front of the
 * history, caps the history at ten entries, and saves it as newline-joined text in shared
 * preferences. It then redraws the history row before the base search runs.
 */
package com.ixvodor.live.ui.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.SearchActivity;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页搜索：搜索历史和热搜词，点一个词即搜索；"hotSearchString" 为进入时直接搜索的词
 */
public class SearchHistoryActivity extends SearchActivity {

    private static final String HISTORY_KEY = "search_history";
    private static final int HISTORY_MAX = 10;

    private LinearLayout historyLayout;
    private LinearLayout hotLayout;

    @Override
    protected void init() {
        super.init();
        historyLayout = findViewById(R.id.historyLayout);
        hotLayout = findViewById(R.id.hotLayout);
        showWords(historyLayout, getHistory());
        // A failed request leaves the hot row untouched.
        new AnchorImpl().get_hot_keywords(new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<List<String>> data = (NetJsonBean<List<String>>) GsonTool.json2Bean(jsonString,
                        new TypeToken<NetJsonBean<List<String>>>() {
                        }.getType());
                if (data != null && data.isSuccess() && data.getData() != null) {
                    showWords(hotLayout, data.getData());
                }
            }

            @Override
            public void onFault(String errorInfo) {
            }
        }));
        // Runs after the history is shown, so the launch word is recorded like a typed search.
        String hot = getIntent().getStringExtra("hotSearchString");
        if (!TextUtils.isEmpty(hot)) {
            searchEdit.setText(hot);
            search(hot);
        }
    }

    @Override
    protected void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> history = getHistory();
        // Removing first keeps a single copy, so history [b, a] searched for a becomes [a, b]; an
        // eleventh distinct word pushes the oldest one off the end.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > HISTORY_MAX) history.remove(history.size() - 1);
        MySharedPreferences.getInstance().setString(HISTORY_KEY, TextUtils.join("\n", history));
        showWords(historyLayout, history);
        super.search(keyword);
    }

    private List<String> getHistory() {
        String saved = MySharedPreferences.getInstance().getString(HISTORY_KEY);
        // An empty or unset preference gives a fresh list. The split result is wrapped in an
        // ArrayList because the list from Arrays.asList cannot grow or shrink, and search needs
        // remove and add.
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showWords(LinearLayout layout, List<String> words) {
        layout.removeAllViews();
        for (String word : words) {
            TextView tv = new TextView(this);
            tv.setText(word);
            // The padding values are in pixels, not dp.
            tv.setPadding(24, 12, 24, 12);
            tv.setOnClickListener(v -> {
                searchEdit.setText(word);
                search(word);
            });
            layout.addView(tv);
        }
        // An empty word list hides the row entirely.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
