/*
 * Shows one topic's news titles. onCreate builds a titles-only list and sends topicId with pageNo
 * 1 through AnchorImpl. On success it parses the raw JSON by hand: the screen title comes from
 * topicName, and titles are refilled from every array inside data.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 专题详情：按 topicId 请求 get_news_topic_info_list，显示专题名与其下的资讯标题。
 */
public class SpecialDetailsActivity extends AppCompatActivity {

    /**
     * Shared with the adapter, which draws straight from this list, so refilling it and notifying
     * redraws the rows.
     */
    private final List<String> titles = new ArrayList<>();
    private OnSuccess request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        TextView titleView = findViewById(R.id.home_list_title);
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_simple, titles) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.home_item_title, item);
            }
        };
        rv.setAdapter(adapter);

        Map<String, Object> params = new HashMap<>();
        // topicId is turned into text from whatever type the caller put in the extras. With no
        // extras at all it is sent as an empty string.
        params.put("topicId", String.valueOf(getIntent().getExtras() == null ? "" : getIntent().getExtras().get("topicId")));
        params.put("pageNo", 1);
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                JsonElement d = JsonParser.parseString(data).getAsJsonObject().get("data");
                // Titles are cleared before parsing, so a response without a data object leaves an
                // empty list rather than stale rows.
                titles.clear();
                if (d != null && d.isJsonObject()) {
                    JsonObject o = d.getAsJsonObject();
                    if (o.has("topicName")) {
                        titleView.setText(o.get("topicName").getAsString());
                    }
                    // 专题下的资讯列表：data 中的数组，每项取 title
                    for (Entry<String, JsonElement> e : o.entrySet()) {
                        if (e.getValue().isJsonArray()) {
                            for (JsonElement item : e.getValue().getAsJsonArray()) {
                                if (item.isJsonObject() && item.getAsJsonObject().has("title")) {
                                    titles.add(item.getAsJsonObject().get("title").getAsString());
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures only show a toast, and the list and title keep what they had.
                Toast.makeText(SpecialDetailsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().getNewsTopicInfoList(params, request);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
