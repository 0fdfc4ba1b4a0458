/*
 * Shows a row of featured experts and a paged list of plans, with tab filters for each. Experts
 * are fetched once per refresh and shown five at a time, moving through the full list in turn.
 * Plans are fetched a page at a time for the selected query tab and collected in allPlans. The
 * sport tab then filters allPlans on the client into visiblePlans, which the adapter shows. Each
 * list keeps one callback field, and that callback is disposed before a new request starts and
 * again when the view is destroyed.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanListInfo;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.modle.response.ReplyPushAttentionMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.KingFouceAdapter;
import com.ixvodor.live.ui.homepage.adapter.PushOrderAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectedPushOrderFragment extends Fragment {

    /**
     * Sport filter values double as indexes into sportTabs, so their order must match the order of
     * the tab views.
     */
    private static final int SPORT_ALL = 0;
    private static final int SPORT_FOOTBALL = 1;
    private static final int SPORT_BASKETBALL = 2;

    /**
     * Query types are sent to the server as queryType; their order in the tab arrays must match
     * planTabs.
     */
    private static final int QUERY_KING = 11;
    private static final int QUERY_ALL = 17;
    private static final int QUERY_STREAK = 13;
    private static final int QUERY_HIT = 16;

    private final AnchorImpl anchor = new AnchorImpl();
    /**
     * allExperts holds everything fetched; visibleExperts is the slice of up to five handed to the
     * expert adapter.
     */
    private final List<AttentionList> allExperts = new ArrayList<>();
    private final List<AttentionList> visibleExperts = new ArrayList<>();
    /**
     * allPlans holds every page fetched so far for the current query type; visiblePlans is its
     * sport-filtered subset shown by the plan adapter.
     */
    private final List<PushOrderBean> allPlans = new ArrayList<>();
    private final List<PushOrderBean> visiblePlans = new ArrayList<>();

    private Context context;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView expertList;
    private RecyclerView planList;
    private TextView emptyText;
    private KingFouceAdapter expertAdapter;
    private PushOrderAdapter planAdapter;
    private TextView[] planTabs;
    private TextView[] sportTabs;

    private int currentQueryType = QUERY_ALL;
    private int currentSport = SPORT_ALL;
    /**
     * pageNo is the last page requested; a failed request rolls it back so the next load-more asks
     * for the same page again.
     */
    private int pageNo = 1;
    /**
     * Index in allExperts where the next batch of five starts; it wraps modulo the list size.
     */
    private int expertOffset = 0;
    private boolean hasNext = false;
    /**
     * Callbacks of the requests in flight, kept so they can be disposed on a new request or on
     * view destruction.
     */
    private OnSuccess expertSuccess;
    private OnSuccess planSuccess;

    public static SelectedPushOrderFragment newInstance() {
        return new SelectedPushOrderFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected_push_order, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        // Without a view there is nothing to bind, so no listeners are set and nothing is loaded.
        if (root == null) {
            return;
        }
        context = requireContext();
        refreshLayout = root.findViewById(R.id.refresh_layout);
        expertList = root.findViewById(R.id.expert_list);
        planList = root.findViewById(R.id.plan_list);
        emptyText = root.findViewById(R.id.empty_text);
        // The index of each plan tab matches the types array in initFilters and
        // updateFilterStyles.
        planTabs = new TextView[]{
                root.findViewById(R.id.plan_tab_king),
                root.findViewById(R.id.plan_tab_all),
                root.findViewById(R.id.plan_tab_streak),
                root.findViewById(R.id.plan_tab_hit)
        };
        sportTabs = new TextView[]{
                root.findViewById(R.id.sport_all),
                root.findViewById(R.id.sport_football),
                root.findViewById(R.id.sport_basketball)
        };

        // The adapters and listeners are set up before the first loads, because the load callbacks
        // notify the adapters and toggle the views.
        initExperts(root);
        initPlans();
        initFilters();
        initRefresh();
        loadExperts();
        loadPlans(true);
    }

    /** 精选专家：接口拉列表后每次展示 5 个，刷新按钮换下一批。 */
    private void initExperts(@NonNull View root) {
        // Five columns match the batch size that showNextExperts shows.
        expertList.setLayoutManager(new GridLayoutManager(context, 5));
        expertList.setNestedScrollingEnabled(false);
        expertAdapter = new KingFouceAdapter(context, visibleExperts);
        expertAdapter.setType(1);
        expertAdapter.setListClickListener(new KingFouceAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, AttentionList item) {
                // Experts with uid 0 are ignored, so no homepage is opened for them.
                if (item != null && item.getUid() != 0) {
                    IntentStart.toHomepage(context, String.valueOf(item.getUid()));
                }
            }

            @Override
            public void onRefreshdata() {
                showNextExperts();
            }
        });
        expertList.setAdapter(expertAdapter);
        root.findViewById(R.id.expert_refresh).setOnClickListener(v -> showNextExperts());
    }

    private void initPlans() {
        planList.setLayoutManager(new LinearLayoutManager(context));
        planList.setNestedScrollingEnabled(false);
        resetPlanAdapter();
    }

    private void resetPlanAdapter() {
        // The adapter is built with the query type and its label, so it is rebuilt whenever the
        // query tab changes rather than only notified.
        planAdapter = new PushOrderAdapter(visiblePlans, currentQueryType, queryName(currentQueryType), context);
        planList.setAdapter(planAdapter);
    }

    private void initFilters() {
        int[] types = new int[]{QUERY_KING, QUERY_ALL, QUERY_STREAK, QUERY_HIT};
        for (int i = 0; i < planTabs.length; i++) {
            final int queryType = types[i];
            planTabs[i].setOnClickListener(v -> {
                // A tap on the tab that is already selected does nothing; a new tab drops all
                // loaded plans and fetches page 1 again.
                if (currentQueryType != queryType) {
                    currentQueryType = queryType;
                    allPlans.clear();
                    visiblePlans.clear();
                    updateFilterStyles();
                    resetPlanAdapter();
                    emptyText.setVisibility(View.GONE);
                    loadPlans(true);
                }
            });
        }
        for (int i = 0; i < sportTabs.length; i++) {
            // The tab index is itself the sport value, since the SPORT_* constants run 0, 1, 2.
            final int sport = i;
            sportTabs[i].setOnClickListener(v -> {
                if (currentSport != sport) {
                    currentSport = sport;
                    updateFilterStyles();
                    // Changing sport refilters the plans already loaded and makes no request.
                    applySportFilter();
                }
            });
        }
        updateFilterStyles();
    }

    private void updateFilterStyles() {
        // This must stay in sync with the types array in initFilters.
        int[] types = new int[]{QUERY_KING, QUERY_ALL, QUERY_STREAK, QUERY_HIT};
        for (int i = 0; i < planTabs.length; i++) {
            styleTab(planTabs[i], currentQueryType == types[i]);
        }
        for (int i = 0; i < sportTabs.length; i++) {
            styleTab(sportTabs[i], currentSport == i);
        }
    }

    private void styleTab(@NonNull TextView tab, boolean selected) {
        tab.setBackgroundResource(selected ? R.drawable.shape_plan_filter_active : R.drawable.shape_plan_filter_inactive);
        tab.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#535054"));
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadExperts();
                loadPlans(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // When the last response reported no next page, no request is made and the footer
                // is set to its no-more-data state.
                if (hasNext) {
                    loadPlans(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void loadExperts() {
        // The earlier expert callback is disposed before its field is overwritten.
        if (expertSuccess != null) {
            expertSuccess.dispose();
        }
        Map<String, Object> param = new HashMap<>();
        // The expert row always takes the first 15 entries, using the same endpoint as the plans
        // with queryType -1.
        param.put("pageNo", 1);
        param.put("pageSize", 15);
        param.put("queryType", -1);
        param.put("isPc", 0);
        expertSuccess = new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                NetJsonBean<ReplyPushAttentionMode> bean = GsonTool.json2Bean(content,
                        new TypeToken<NetJsonBean<ReplyPushAttentionMode>>() {
                        }.getType());
                // A failed or empty response clears the experts too, so showNextExperts then shows
                // an empty row.
                allExperts.clear();
                if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getAttentionUserList() != null) {
                    allExperts.addAll(bean.getData().getAttentionUserList());
                }
                // Each new fetch restarts the rotation at the first expert.
                expertOffset = 0;
                showNextExperts();
            }

            @Override
            public void onFault(String errorMsg) {
                // Only the visible row is cleared; allExperts keeps what an earlier fetch loaded,
                // so the refresh button can still bring it back.
                visibleExperts.clear();
                expertAdapter.notifyDataSetChanged(visibleExperts);
            }
        });
        anchor.getPlanListInfo(param, expertSuccess);
    }

    private void showNextExperts() {
        visibleExperts.clear();
        if (!allExperts.isEmpty()) {
            // With fewer than five experts the whole list is shown on every tap, and the offset
            // comes back to 0.
            int visibleCount = Math.min(5, allExperts.size());
            for (int i = 0; i < visibleCount; i++) {
                // Indexes wrap around, e.g. with 12 experts at offset 10 the batch is 10, 11, 0,
                // 1, 2 and the new offset is 15 % 12 = 3.
                visibleExperts.add(allExperts.get((expertOffset + i) % allExperts.size()));
            }
            expertOffset = (expertOffset + visibleCount) % allExperts.size();
        }
        expertAdapter.notifyDataSetChanged(visibleExperts);
    }

    private void loadPlans(boolean isRefresh) {
        if (planSuccess != null) {
            planSuccess.dispose();
        }
        // The page before this request is kept so a failed refresh can restore it.
        final int pageBefore = pageNo;
        if (isRefresh) {
            pageNo = 1;
            // This clears the no-more-data footer left over from an earlier last page, so
            // load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        } else {
            // For example, after page 2 loads, a load-more asks for page 3; if that fails, onFault
            // sets pageNo back to 2.
            pageNo++;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("queryType", currentQueryType);
        param.put("pageNo", pageNo);
        param.put("pageSize", 10);
        param.put("isPc", 0);
        planSuccess = new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                NetJsonBean<PlanListInfo> bean = GsonTool.json2Bean(content,
                        new TypeToken<NetJsonBean<PlanListInfo>>() {
                        }.getType());
                // allPlans is cleared only once the refresh has succeeded, so the old list stays
                // on screen while the request runs.
                if (isRefresh) {
                    allPlans.clear();
                }
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    if (bean.getData().getPlanListInfoList() != null) {
                        allPlans.addAll(bean.getData().getPlanListInfoList());
                    }
                    // The server marks a further page with hasNextMark equal to 1; any other value
                    // stops load-more.
                    hasNext = bean.getData().getHasNextMark() == 1;
                } else {
                    hasNext = false;
                }
                // Ends the loading state first, then rebuilds the visible list from allPlans.
                finishRefresh();
                applySportFilter();
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed refresh keeps the plans already loaded, their page number and hasNext.
                if (!isRefresh) {
                    // Undoes the increment made for this load-more.
                    pageNo--;
                } else {
                    pageNo = pageBefore;
                }
                finishRefresh();
                applySportFilter();
            }
        });
        anchor.getPlanListInfo(param, planSuccess);
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // With no next page the footer goes to the no-more-data state even after a refresh.
        if (!hasNext) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /** 按当前体育分类筛选已加载的方案，无结果时显示空提示。 */
    private void applySportFilter() {
        visiblePlans.clear();
        for (PushOrderBean item : allPlans) {
            // SPORT_ALL keeps every loaded plan, including ones matchesSport would reject for
            // having no plan info.
            if (currentSport == SPORT_ALL || matchesSport(item, currentSport)) {
                visiblePlans.add(item);
            }
        }
        // The empty text and the list take turns, so exactly one of the two is visible.
        emptyText.setVisibility(visiblePlans.isEmpty() ? View.VISIBLE : View.GONE);
        planList.setVisibility(visiblePlans.isEmpty() ? View.GONE : View.VISIBLE);
        planAdapter.notifyDataSetChanged();
    }

    private boolean matchesSport(PushOrderBean bean, int sport) {
        if (bean == null || bean.getPlanListInfo() == null) {
            return false;
        }
        PushOrderBean.PlanListInfoBean info = bean.getPlanListInfo();
        // Each present text field is appended after a space, and the combined text is searched as
        // one lowercase string.
        StringBuilder text = new StringBuilder();
        if (info.getPlanInfo() != null) {
            PushOrderBean.PlanListInfoBean.PlanInfoBean plan = info.getPlanInfo();
            append(text, plan.getSportsType());
            append(text, plan.getPlayTypeContent());
            append(text, plan.getLeagueMatch());
            append(text, plan.getMatchName());
        }
        if (info.getEventInfo() != null) {
            append(text, info.getEventInfo().getEventType());
        }
        // Locale.ROOT keeps the lowercasing of the English keywords the same on every device
        // locale.
        String value = text.toString().toLowerCase(Locale.ROOT);
        // Football matches on the Chinese terms or on "football" anywhere in the combined fields,
        // e.g. a league name that contains the keyword.
        if (sport == SPORT_FOOTBALL) {
            return value.contains("足球") || value.contains("足") || value.contains("football");
        }
        // Any sport value other than football is checked against the basketball keywords.
        return value.contains("篮球") || value.contains("篮") || value.contains("basketball");
    }

    private void append(@NonNull StringBuilder builder, @Nullable String value) {
        if (value != null) {
            // Null fields are skipped, so a plan with no text fields matches no sport.
            builder.append(' ').append(value);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes both callbacks when the view goes away, while responses may still arrive.
        if (expertSuccess != null) {
            expertSuccess.dispose();
        }
        if (planSuccess != null) {
            planSuccess.dispose();
        }
    }

    /**
     * Label passed to PushOrderAdapter with the query type.
     */
    private String queryName(int queryType) {
        switch (queryType) {
            case QUERY_KING:
                return "多球号";
            case QUERY_STREAK:
                return "连红";
            case QUERY_HIT:
                return "命中";
            case QUERY_ALL:
            // Unknown query types get the same label as QUERY_ALL.
            default:
                return "综合";
        }
    }
}
