/*
 * Shows a reward ranking list with four date-range tabs, fetched through
 * AnchorImpl.getUserRewardRank and drawn by RankingListAdapter. onActivityCreated wires the tabs,
 * the list, pull-to-refresh and the state layout's reload hook, then runs the first load. Every
 * later reload goes through loadRanking, whether it comes from a tab click, a pull or a reload
 * tap. loadRanking disposes the previous OnSuccess callback before creating the next one. The
 * fragment keeps one items list, hands it to the adapter, and refills it in place before each
 * notifyDataSetChanged.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.RewardRankList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.adapter.RankingListAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushDiamondRankingFragment extends Fragment {
    private final AnchorImpl anchor = new AnchorImpl();
    /**
     * Passed to the adapter at construction; loadRanking clears and refills this same list instead
     * of creating a new one.
     */
    private final List<RewardRankList.RewardRankListBean> items = new ArrayList<>();
    /**
     * Latest request callback, kept so it can be disposed when a new load starts or the view is
     * destroyed.
     */
    private OnSuccess request;
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout stateLayout;
    private TextView[] tabs;
    private RankingListAdapter adapter;
    /**
     * 1-based number of the selected tab, sent as the "dateType" parameter; 1 matches tabs[0]
     * (diamond_day) and 4 matches tabs[3] (diamond_total).
     */
    private int dateType = 1;

    public static PushDiamondRankingFragment newInstance() {
        return new PushDiamondRankingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_diamond_ranking, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // With no root view nothing is wired and no load starts.
        if (root == null) return;
        context = requireContext();
        refreshLayout = root.findViewById(R.id.diamond_refresh);
        stateLayout = root.findViewById(R.id.diamond_state);
        tabs = new TextView[]{root.findViewById(R.id.diamond_day), root.findViewById(R.id.diamond_week), root.findViewById(R.id.diamond_month), root.findViewById(R.id.diamond_total)};
        for (int index = 0; index < tabs.length; index++) {
            // Copied into a per-iteration local so each lambda captures its own tab number, e.g.
            // index 2 gives current 3 (diamond_month).
            int current = index + 1;
            tabs[index].setOnClickListener(view -> {
                // Tapping the tab that is already selected neither restyles nor reloads.
                if (dateType == current) return;
                dateType = current;
                updateTabs();
                loadRanking();
            });
        }
        RecyclerView list = root.findViewById(R.id.diamond_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RankingListAdapter(items);
        list.setAdapter(adapter);
        // No paging: each load replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadRanking());
        stateLayout.setReloadListener(this::loadRanking);
        // Styling runs before the first load so the highlight matches the default dateType of 1.
        updateTabs();
        loadRanking();
    }

    private void updateTabs() {
        for (int index = 0; index < tabs.length; index++) {
            boolean selected = dateType == index + 1;
            tabs[index].setBackgroundResource(selected ? R.drawable.shape_plan_filter_active : R.drawable.shape_plan_filter_inactive);
            tabs[index].setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#535054"));
        }
    }

    private void loadRanking() {
        // At most one request callback is held; the older one is disposed before its replacement
        // is built.
        if (request != null) {
            request.dispose();
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("rewardType", 3);
        maps.put("dateType", dateType);
        request = new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks finish the refresh, so the pull indicator stops on success and on
                // failure.
                refreshLayout.finishRefresh();
                NetJsonBean<RewardRankList> bean = (NetJsonBean<RewardRankList>) GsonTool.json2Bean(result, new TypeToken<NetJsonBean<RewardRankList>>() {
                }.getType());
                // The list is cleared before the response is checked. An unparsable or
                // unsuccessful reply therefore shows the empty state rather than the previous
                // tab's rows.
                items.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getRewardRankList() != null) {
                    items.addAll(bean.getData().getRewardRankList());
                }
                if (items.isEmpty()) {
                    stateLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                } else {
                    stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String fault) {
                refreshLayout.finishRefresh();
                // On failure items is left unchanged and only the page state switches to error.
                stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        anchor.getUserRewardRank(maps, request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the pending request when the view goes away; the fields still point at the old
        // views.
        if (request != null) {
            request.dispose();
        }
    }
}
