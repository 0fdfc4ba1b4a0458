/*
 * Shows the plans of one event in a vertical list. A static start() packs the event id and title,
 * and optionally queryType and sportsType, into the Intent. onCreate builds the list, turns those
 * extras into request parameters and sends one request through AnchorImpl. The success callback
 * refills the list that the adapter reads and then redraws it. onDestroy disposes the request.
 */
package com.ixvodor.live.ui.pushorder;

import android.content.Context;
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
import com.ixvodor.live.modle.PushOrderListBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.adapter.PushOrderListAdapter;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某场赛事的推单列表（get_plan_list_by_event_id），点击一条进入推单详情。
 */
public class PushOrderListActivity extends AppCompatActivity {

    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place rather than replaced; a new list would leave the adapter showing old rows.
     */
    private final List<PushOrderListBean.PlanListInfoListBean> items = new ArrayList<>();
    private PushOrderListAdapter adapter;
    /**
     * Kept in a field only so onDestroy can dispose it.
     */
    private OnSuccess request;

    /**
     * Without queryType in the extras, onCreate sends eventId alone.
     */
    public static void start(Context context, int eventId, String title) {
        Intent intent = new Intent(context, PushOrderListActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Putting queryType in the extras is what makes onCreate send both queryType and sportsType.
     */
    public static void start(Context context, int eventId, int queryType, int sportsType, String title) {
        Intent intent = new Intent(context, PushOrderListActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("queryType", queryType);
        intent.putExtra("sportsType", sportsType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.home_list_title)).setText(getIntent().getStringExtra("title"));
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new PushOrderListAdapter(items));

        Map<String, Object> params = new HashMap<>();
        // A missing eventId falls back to 0.
        params.put("eventId", getIntent().getIntExtra("eventId", 0));
        // This checks only that the key exists. For example, start(ctx, 12, 1, 2, t) sends eventId
        // 12, queryType 1 and sportsType 2.
        if (getIntent().hasExtra("queryType")) {
            params.put("queryType", getIntent().getIntExtra("queryType", 0));
            params.put("sportsType", getIntent().getIntExtra("sportsType", 0));
        }
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<PushOrderListBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PushOrderListBean>>() {
                }.getType());
                // The list is cleared before the checks, so a failed or empty response shows an
                // empty list instead of stale rows.
                items.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getPlanListInfoList() != null) {
                    items.addAll(bean.getData().getPlanListInfoList());
                }
                // The adapter is notified in every case, including when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request keeps the current rows and only shows the error message.
                Toast.makeText(PushOrderListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().getPlanListByEventId(params, request);
    }

    @Override
    protected void onDestroy() {
        // The request is created in onCreate, and dispose is called on it here as the activity is
        // torn down.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
