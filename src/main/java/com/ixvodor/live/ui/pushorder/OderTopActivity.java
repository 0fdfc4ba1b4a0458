/*
 * Leaderboard screen. jumpOderTop passes queryType and currentType. onCreate sends them as
 * queryType and subQueryType (1 each when absent), together with fixed flags and pageSize 20, in
 * one get_top_talent_list request. The result refills items, the list that TopAdapter shares by
 * reference, and each row shows rank, name, ratio label and a round avatar, and opens the user's
 * homepage when tapped. onDestroy disposes the kept OnSuccess.
 */
package com.ixvodor.live.ui.pushorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.PlanTopTalentListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推单大师排行榜（get_top_talent_list），按 queryType / subQueryType 查询，点击进入用户主页。
 */
public class OderTopActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; final keeps it from being reassigned, which would leave the adapter showing a
     * detached list.
     */
    private final List<PlanTopTalentListResp.PlanTopTalentListBean> items = new ArrayList<>();
    private TopAdapter adapter;
    private OnSuccess request;

    public static void jumpOderTop(Context context, int queryType, int currentType) {
        Intent intent = new Intent(context, OderTopActivity.class);
        intent.putExtra("queryType", queryType);
        intent.putExtra("currentType", currentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        ((TextView) findViewById(R.id.home_list_title)).setText("大师榜");
        RecyclerView rv = findViewById(R.id.home_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request, so the list shows empty until the response
        // arrives.
        rv.setAdapter(adapter = new TopAdapter(this, items));

        Map<String, Object> map = new HashMap<>();
        map.put("isFlag", 1);
        map.put("isPc", 0);
        map.put("talentListType", 0);
        // Missing extras fall back to 1; the value passed as currentType goes out under the key
        // subQueryType.
        map.put("queryType", getIntent().getIntExtra("queryType", 1));
        map.put("subQueryType", getIntent().getIntExtra("currentType", 1));
        map.put("pageSize", 20);
        request = new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<PlanTopTalentListResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PlanTopTalentListResp>>() {
                }.getType());
                // Clearing first means a failed or empty response empties the list instead of
                // leaving stale rows.
                items.clear();
                // A null bean, isSuccess false or any null step in the chain leaves items empty
                // after the clear.
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getPlanTopTalentList() != null) {
                    items.addAll(bean.getData().getPlanTopTalentList());
                }
                // A full refresh is needed because items changed in place without per-item
                // notifications.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // On a fault the list keeps its previous rows, unlike a failed response, which
                // clears them.
                Toast.makeText(OderTopActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        new AnchorImpl().get_top_talent_list(map, request);
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    /**
     * 榜单行：名次、头像、昵称、战绩标签；点击进入用户主页。
     */
    public static class TopAdapter extends RecyclerView.Adapter<TopAdapter.Holder> {
        private final Context context;
        private final List<PlanTopTalentListResp.PlanTopTalentListBean> data;

        public TopAdapter(Context context, List<PlanTopTalentListResp.PlanTopTalentListBean> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params and lets RecyclerView attach it itself.
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_simple, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PlanTopTalentListResp.PlanTopTalentListBean item = data.get(position);
            // The rank comes from the adapter position, not from the data: position 0 shows "1. "
            // followed by the username.
            holder.title.setText((position + 1) + ". " + item.getUsername());
            holder.sub.setText(item.getRewardRatioLabel());
            GlideUtil.setCircleImg(context, item.getAvatar(), holder.image);
            // The lambda captures the item from this bind, so a recycled row always opens the uid
            // it shows now.
            holder.itemView.setOnClickListener(v -> IntentStart.toHomepage(context, item.getUid()));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count follows whatever the activity last put
            // into items.
            return data.size();
        }

        /**
         * Holds the three child views, which are found once when the row is created and then
         * reused on every bind.
         */
        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView title;
            final TextView sub;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.home_item_image);
                title = itemView.findViewById(R.id.home_item_title);
                sub = itemView.findViewById(R.id.home_item_sub);
            }
        }
    }
}
