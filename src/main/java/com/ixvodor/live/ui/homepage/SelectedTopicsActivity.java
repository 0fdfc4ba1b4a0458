/*
 * Lists featured topics. One query_topic_list_info call fills a shared topics list. Tapping a
 * topic opens SpecialDetailsActivity with that topic's id as the topicId extra.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.SpecialNews;
import com.ixvodor.live.modle.TopicListInfoBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.TopicsAdapter;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选专题列表（query_topic_list_info），点击一个专题进入专题详情。
 */
public class SelectedTopicsActivity extends AppCompatActivity {

    /**
     * Backing list for TopicsAdapter. Click positions index straight into it, so the adapter and
     * this field must stay the same list.
     */
    private final List<SpecialNews> topics = new ArrayList<>();
    /**
     * Held only so onDestroy can dispose the outstanding request.
     */
    private OnSuccess request;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.home_list_title)).setText("精选专题");
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TopicsAdapter adapter = new TopicsAdapter(topics);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, SpecialDetailsActivity.class);
            intent.putExtra("topicId", topics.get(position).getId());
            startActivity(intent);
        });
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<TopicListInfoBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<TopicListInfoBean>>() {
                }.getType());
                // The list is emptied before the success check. A null bean, a failure flag or a
                // missing topicList therefore all end with an empty list instead of old items.
                topics.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getTopicList() != null) {
                    topics.addAll(bean.getData().getTopicList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // On a fault only the message is toasted, and the existing rows stay.
                Toast.makeText(SelectedTopicsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().query_topic_list_info(request, 1);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            // Disposes the request started in onCreate. The field is null only if onCreate never
            // reached that point.
            request.dispose();
        }
        super.onDestroy();
    }
}
