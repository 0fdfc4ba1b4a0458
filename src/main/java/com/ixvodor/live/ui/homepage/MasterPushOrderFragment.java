/*
 * Shows a ranked list of experts under four selectable tabs, each tab mapping to a 1-based
 * queryType sent to AnchorImpl.get_top_talent_list. Tapping a tab restyles the labels, updates the
 * column header and reloads. Pull-to-refresh and the error page's reload both reload too. Each
 * response is parsed into the shared items list that OderTopActivity.TopAdapter renders, and the
 * page then switches between its normal and empty states. The last request object is kept so it
 * can be disposed before the next load and when the view is destroyed. The info icons open a
 * dialog with the rule text for the matching tab.
 */
package com.ixvodor.live.ui.homepage;

import android.app.AlertDialog;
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
import com.ixvodor.live.modle.response.PlanTopTalentListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.OderTopActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterPushOrderFragment extends Fragment {

    /**
     * TITLES and RULES are parallel arrays indexed 0 to 3 in the same order as the tab and rule
     * view ids, so adding a tab means extending both arrays and both id arrays together.
     */
    private static final String[] TITLES = {"回报率", "命中率", "近期连红", "近期战绩"};
    private static final String[] RULES = {
            "主规则：近10场回报率，可切换近7天。\n\n入榜条件：近10场需有效推单不少于10单；近7天需有效推单不少于7单。\n\n有效推单：已结算推单，赔率大于0.5；走水和取消不计入统计。\n\n排序：回报率倒序；并列时参考命中率和最近发单时间。",
            "主规则：近10场命中率，可切换近7天。\n\n入榜条件：近10场需有效推单不少于10单；近7天需有效推单不少于7单。\n\n有效推单：已结算推单，赔率大于0.5；走水和取消不计入统计。\n\n排序：命中率倒序；并列时参考回报率、当前连红和最近发单时间。",
            "主规则：近期连续红单数，可切换最高连红。\n\n近期连红入榜条件：近7天有效推单不少于7单。\n\n有效推单：已结算推单，赔率大于0.5；走水和取消跳过，不打断连红。\n\n排序：连红数倒序；并列时参考近10场命中率、近10场回报率和最近发单时间。",
            "主规则：近20场战绩，可切换近10场和近50场。\n\n入榜条件：对应场次需满足近10场不少于10单、近20场不少于20单、近50场不少于50单。\n\n有效推单：已结算推单，赔率大于0.5；走水和取消不计入统计。\n\n排序：命中数倒序；并列时参考命中率、回报率和当前连红。"
    };

    /**
     * The adapter holds this same list instance, so results are applied by clear and addAll on it
     * rather than by assigning a new list.
     */
    private final AnchorImpl anchor = new AnchorImpl();
    private final List<PlanTopTalentListResp.PlanTopTalentListBean> items = new ArrayList<>();

    private Context context;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout stateLayout;
    private TextView valueHeader;
    private TextView[] labels;
    private OderTopActivity.TopAdapter adapter;
    /**
     * Holds the most recent request so loadRanking and onDestroyView can dispose it; it is null
     * until the first load.
     */
    private OnSuccess request;
    // 1-based: index into TITLES is queryType - 1
    private int queryType = 1;

    public static MasterPushOrderFragment newInstance() {
        return new MasterPushOrderFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_master_push_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // All view wiring happens here rather than in onCreateView, and it is skipped entirely if
        // the fragment has no view yet.
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view == null) {
            return;
        }
        context = requireContext();
        refreshLayout = view.findViewById(R.id.master_refresh);
        stateLayout = view.findViewById(R.id.master_state);
        valueHeader = view.findViewById(R.id.master_value_header);
        labels = new TextView[]{
                view.findViewById(R.id.master_label_1),
                view.findViewById(R.id.master_label_2),
                view.findViewById(R.id.master_label_3),
                view.findViewById(R.id.master_label_4)
        };
        int[] tabIds = {R.id.master_tab_1, R.id.master_tab_2, R.id.master_tab_3, R.id.master_tab_4};
        int[] infoIds = {R.id.master_rule_1, R.id.master_rule_2, R.id.master_rule_3, R.id.master_rule_4};
        for (int i = 0; i < tabIds.length; i++) {
            // Tabs use 1-based positions that become queryType, while rule buttons use 0-based
            // indexes into the arrays; the third tab, for example, passes 3 to selectType and 2 to
            // showRule.
            final int position = i + 1;
            view.findViewById(tabIds[i]).setOnClickListener(v -> selectType(position));
            final int index = i;
            view.findViewById(infoIds[i]).setOnClickListener(v -> showRule(index));
        }
        RecyclerView list = view.findViewById(R.id.master_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter = new OderTopActivity.TopAdapter(context, items));
        // Only one page is requested (pageSize 10 below), so load-more is turned off and
        // pull-to-refresh reloads the current queryType.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadRanking());
        stateLayout.setReloadListener(this::loadRanking);
        // Styles the labels for the initial queryType of 1 before the first load starts.
        updateTabs();
        loadRanking();
    }

    private void selectType(int type) {
        // Tapping the tab that is already selected neither restyles nor reloads.
        if (queryType != type) {
            queryType = type;
            updateTabs();
            loadRanking();
        }
    }

    private void updateTabs() {
        for (int i = 0; i < labels.length; i++) {
            boolean selected = queryType == i + 1;
            // For queryType 2, label index 1 turns red at size 14, the other three turn grey at
            // size 13, and the header shows TITLES[1].
            labels[i].setTextColor(Color.parseColor(selected ? "#FC3542" : "#535054"));
            labels[i].setTextSize(selected ? 14 : 13);
        }
        valueHeader.setText(TITLES[queryType - 1]);
    }

    private void showRule(int index) {
        new AlertDialog.Builder(context)
                .setTitle(TITLES[index] + "规则")
                .setMessage(RULES[index])
                .setPositiveButton("知道了", null)
                .show();
    }

    private void loadRanking() {
        // Disposes the previous request before building a new one, so request only ever refers to
        // the latest load.
        if (request != null) {
            request.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        // All parameters are fixed except queryType, which is the only thing that changes between
        // tabs.
        map.put("isFlag", 1);
        map.put("isPc", 0);
        map.put("talentListType", 0);
        map.put("queryType", queryType);
        map.put("subQueryType", 1);
        map.put("pageSize", 10);
        request = new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // Stops the refresh spinner in both the success and fault paths, so a pull never
                // stays stuck spinning.
                refreshLayout.finishRefresh();
                NetJsonBean<PlanTopTalentListResp> bean = GsonTool.json2Bean(data,
                        new TypeToken<NetJsonBean<PlanTopTalentListResp>>() {
                        }.getType());
                // Clears the list before checking the response, so an unparsable or unsuccessful
                // reply shows the empty state instead of the previous tab's rows.
                items.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null
                        && bean.getData().getPlanTopTalentList() != null) {
                    items.addAll(bean.getData().getPlanTopTalentList());
                }
                if (items.isEmpty()) {
                    stateLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                } else {
                    stateLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                }
                // Notifies the adapter last, after the page state is chosen, so the list redraws
                // with whatever is now in items.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String msg) {
                refreshLayout.finishRefresh();
                // Leaves items unchanged and shows the error page, whose reload listener calls
                // loadRanking again.
                stateLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        anchor.get_top_talent_list(map, request);
    }

    @Override
    public void onDestroyView() {
        // Disposes the outstanding request when the view goes away.
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }
}
