/*
 * Shows a reward ranking list fetched from the server, with three buttons that switch the period
 * sent as dateType between 1, 2 and 3. onCreateView inflates the layout and registers with
 * EventBus, and onActivityCreated then finds the views, wires the buttons, builds the adapter over
 * the shared rewardRankList and sends the first request. Each request remembers the period it was
 * sent with, and a reply for an older period is dropped, so a slow reply cannot overwrite a newer
 * tab. onDestroyView unregisters and disposes the latest callback.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RewardRankList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.adapter.RankingListAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 砖石榜 · 排行榜
 */
public class DiamondsRankingListFragment extends Fragment implements View.OnClickListener {
    private TextView dayRankingBtn, weekRankingBtn, monthRankingBtn;
    private RecyclerView mRecyclerView;
    private MultipleStatusLayout state_layout;
    private View view;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private RankingListAdapter adapter;
    /**
     * The adapter is built once over this list. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<RewardRankList.RewardRankListBean> rewardRankList = new ArrayList<>();
    /**
     * Period sent as dateType: 1 for the day button, 2 for week, 3 for month. It starts at 1, so
     * the first load uses the day period.
     */
    private int requestDateType = 1;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view is assigned in onCreateView, which runs before this method, so the findViewById
        // calls below depend on that order.
        super.onActivityCreated(savedInstanceState);
        dayRankingBtn = view.findViewById(R.id.dayRankingBtn);
        weekRankingBtn = view.findViewById(R.id.weekRankingBtn);
        monthRankingBtn = view.findViewById(R.id.monthRankingBtn);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        state_layout = view.findViewById(R.id.state_layout);
        dayRankingBtn.setOnClickListener(this);
        weekRankingBtn.setOnClickListener(this);
        monthRankingBtn.setOnClickListener(this);
        // mContext must be set before initAdapter and the first request, because the layout
        // manager, OnSuccess and the error Toast all use it.
        mContext = getActivity();
        initAdapter();
        // Reload re-sends the request with whatever period is currently selected.
        state_layout.setReloadListener(() -> {
            getUserRewardRank();
        });
        getUserRewardRank();
    }

    /**
     * 初始化排行列表的数据配置
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        RankingListAdapter rankingListAdapter = new RankingListAdapter(rewardRankList);
        adapter = rankingListAdapter;
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each branch stores its period, gives its own button white text on its red shape (left,
        // centre or right by position), gives the other two red text on a transparent background,
        // then reloads.
        switch (v.getId()) {
            case R.id.dayRankingBtn:
                requestDateType = 1;
                dayRankingBtn.setTextColor(Color.parseColor("#FFFFFF"));
                weekRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                monthRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                dayRankingBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_left);
                weekRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                monthRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                getUserRewardRank();
                break;
            case R.id.weekRankingBtn:
                requestDateType = 2;
                dayRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                weekRankingBtn.setTextColor(Color.parseColor("#FFFFFF"));
                monthRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                dayRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                weekRankingBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_centre);
                monthRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                getUserRewardRank();
                break;
            case R.id.monthRankingBtn:
                requestDateType = 3;
                dayRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                weekRankingBtn.setTextColor(Color.parseColor("#FF3441"));
                monthRankingBtn.setTextColor(Color.parseColor("#FFFFFF"));
                dayRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                weekRankingBtn.setBackgroundResource(R.color.ColorTransparent);
                monthRankingBtn.setBackgroundResource(R.drawable.drawable_shaper_bg_red_right);
                getUserRewardRank();
                break;
            default:
                break;
        }

    }

    /**
     * 获取排行榜
     */
    private void getUserRewardRank() {
        // rewardType 3 and king 1 are fixed for every request; only dateType changes between
        // calls.
        Map<String, Object> params = new HashMap<>();
        params.put("rewardType", 3);
        params.put("dateType", requestDateType);
        // Snapshot of the period for this request. For example, the user taps week (2) and then
        // month (3) before the week reply arrives; that reply sees 2 != 3 and returns without
        // touching the list.
        final int sentDateType = requestDateType;
        params.put("king", 1);
        // Only the newest callback is kept in this field, and that one is what onDestroyView
        // disposes.
        userRewardRankOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                if (sentDateType != requestDateType) {
                    return;
                }
                // The null checks on state_layout guard against a reply arriving when the view was
                // never bound.
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                NetJsonBean<RewardRankList> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<RewardRankList>>() {
                }.getType());
                // The list is cleared before the success check, so a reply that is not successful
                // or has no data still empties the list and falls into the empty state below.
                rewardRankList.clear();
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getRewardRankList() != null) {
                    rewardRankList.addAll(netJsonBean.getData().getRewardRankList());
                }
                // An empty result switches the page to the EMPTY state with an empty-state text.
                if (rewardRankList.size() <= 0) {
                    if (state_layout != null) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                }
                // The adapter is notified in every case, so rows from the previous period
                // disappear even when the new result is empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String json) {
                if (sentDateType != requestDateType) {
                    return;
                }
                if (state_layout != null) {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
                Toast.makeText(mContext, json, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getUserRewardRank(params, userRewardRankOnSuccess);
    }

    private OnSuccess userRewardRankOnSuccess;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with registering in onCreateView, so a recreated view registers
        // again. The isRegistered checks prevent a double register or unregister.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (userRewardRankOnSuccess != null) {
            userRewardRankOnSuccess.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_diamonds_ranking_list, container, false);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    /**
     * Takes no arguments; all state is set up in the lifecycle methods.
     */
    public static DiamondsRankingListFragment newInstance() {
        return new DiamondsRankingListFragment();
    }
}
