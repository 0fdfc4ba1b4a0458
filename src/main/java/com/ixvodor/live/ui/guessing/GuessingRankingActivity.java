/*
 * Shows the guessing leaderboard in a plain RecyclerView adapter over rankList. init sets the
 * title and back button, builds the adapter, then calls getData. getData requests one page of 50
 * through AnchorImpl.getGuessRankList, replaces rankList with the result, and shows emptyText
 * whenever the list ends up empty.
 */
package com.ixvodor.live.ui.guessing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.GuessHallHeadInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞猜排行榜：get_guess_rank_list 返回的用户及赢得的金钻
 */
public class GuessingRankingActivity extends BaseActivity {

    /**
     * Backing list for the adapter; it is replaced only in getData's success callback.
     */
    private final List<GuessHallHeadInfo.DateListBean> rankList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView emptyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_ranking;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guessing_ranking_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyText = findViewById(R.id.emptyText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous adapter binds directly by view id, with no holder caching.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.item_guessing_roll, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created
                // around the inflated row.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GuessHallHeadInfo.DateListBean item = rankList.get(position);
                View view = holder.itemView;
                // With no user info, the avatar and name are not set for that row.
                if (item.getUserInfo() != null) {
                    GlideUtil.showNetCircleImg(GuessingRankingActivity.this, item.getUserInfo().getAvatar(), (ImageView) view.findViewById(R.id.avatar));
                    ((TextView) view.findViewById(R.id.userName)).setText((position + 1) + ". " + item.getUserInfo().getUsername());
                }
                ((TextView) view.findViewById(R.id.guessingText)).setText(getString(R.string.guessing_ranking_win, item.getSettleDiamond()));
            }

            @Override
            public int getItemCount() {
                return rankList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Only the first 50 entries are fetched; there is no paging.
        params.put("pageNo", 1);
        params.put("pageSize", 50);
        new AnchorImpl().getGuessRankList(params, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                NetJsonBean<List<GuessHallHeadInfo.DateListBean>> data = (NetJsonBean<List<GuessHallHeadInfo.DateListBean>>) GsonTool.json2Bean(jsonString,
                        new TypeToken<NetJsonBean<List<GuessHallHeadInfo.DateListBean>>>() {
                        }.getType());
                // The list is cleared before the response is checked, so an unsuccessful response
                // shows the empty state.
                rankList.clear();
                if (data != null && data.isSuccess() && data.getData() != null) {
                    rankList.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFault(String errorInfo) {
                // On a network fault the current list stays, and the empty text is shown only if
                // it was already empty.
                emptyText.setVisibility(rankList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
