/*
 * Shows a team's push-order plans as a paged vertical list with pull-to-refresh and load-more.
 * onActivityCreated reads the team id, wires the refresh listener, builds the adapter and asks for
 * page 1. Every later load goes through getOriginPushOrderList, which sends the page request and
 * handles its reply in a callback made for that request. The callbacks share itemList, pageNo and
 * the bound views, so the views must be bound and the adapter built before the first request.
 * onDestroyView disposes every kept callback and then unbinds the views.
 */
package com.ixvodor.live.ui.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanListInfo;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.adapter.PushOrderAdapter;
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

public class HomeTeamPushOrderFragment extends Fragment {

    private View view;
    private Context mContext;
    private int leagueTeamId;
    private PushOrderAdapter adapter;

    SmartRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    MultipleStatusLayout state_layout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess pushOrderSuccess;
    /**
     * Holds each callback created since the view was built so onDestroyView can dispose any still
     * waiting for a reply; entries are removed only there.
     */
    private final List<OnSuccess> pendingSuccesses = new ArrayList<>();
    /**
     * Backing list shared with the adapter: a refresh reply replaces its contents, a load-more
     * reply appends to it, and the adapter is notified after each success.
     */
    private List<PushOrderBean> itemList = new ArrayList<>();
    /**
     * Page of the most recent request, starting at 1; refresh resets it and load-more advances it
     * before the request is sent.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public HomeTeamPushOrderFragment() {
        // Required empty public constructor
    }

    public static HomeTeamPushOrderFragment newInstance(int leagueTeamId) {
        HomeTeamPushOrderFragment fragment = new HomeTeamPushOrderFragment();
        Bundle args = new Bundle();
        args.putInt("leagueTeamId", leagueTeamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_team_push_order, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            // Without arguments leagueTeamId stays 0 and is still sent with every request.
            leagueTeamId = getArguments().getInt("leagueTeamId");
        }

        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Layout and adapter are set up before the first request because the reply handler calls
        // refreshLayout and adapter directly.
        initRefreshLayout();
        initAdapter();
        // Retry from the error or empty state starts again from page 1.
        state_layout.setReloadListener(() -> getOriginPushOrderList(true));
        getOriginPushOrderList(true);
    }


    /**
     * 下拉刷新上拉加载设置
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getOriginPushOrderList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getOriginPushOrderList(false);
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        //竖向线性排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PushOrderAdapter(itemList, -10, "", mContext);
        // 设置adapter
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取推单列表
     */
    @SuppressWarnings("unchecked")
    private void getOriginPushOrderList(boolean isRefresh) {
        // Example: after pages 1 to 3 have loaded, load-more sets pageNo to 4; a refresh sets it
        // back to 1 whatever it was.
        pageNo = isRefresh ? 1  : pageNo + 1;
        // Captured so the failure handler can tell whether a newer request has moved pageNo since
        // this one was sent.
        final int requestedPage = pageNo;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("queryType", 10);
        map.put("leagueTeamId", leagueTeamId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("isPc", 0);
        // A new callback is made for each request. Each is kept in pendingSuccesses for
        // onDestroyView to dispose.
        pushOrderSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<PlanListInfo> netEntity = (NetJsonBean<PlanListInfo>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<PlanListInfo>>() {
                }.getType());
                // A reply that is unsuccessful or has no data leaves itemList untouched, so on
                // refresh the old rows stay.
                if (netEntity.isSuccess() && netEntity.getData() != null) {
                    // hasNextMark 0 marks the last page and stops further load-more; any other
                    // value clears the no-more-data flag so load-more works again.
                    if (netEntity.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Clearing only on refresh makes load-more pages append while a refresh reply
                    // replaces the whole list.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(netEntity.getData().getPlanListInfoList());
                }

                // Checked after the reply is applied, so EMPTY overrides the NORMAL state set
                // above whenever nothing is loaded, including after an unsuccessful reply on a
                // fresh screen.
                if (itemList.size() <= 0) {
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                // Rolls back a failed load-more so the next attempt asks for the same page: page 4
                // failing returns pageNo to 3, and the next load-more asks for 4 again. If another
                // request has changed pageNo since, such as a refresh setting it to 1, no rollback
                // happens.
                if (!isRefresh && pageNo == requestedPage) {
                    pageNo = requestedPage - 1;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        // Kept before the request is sent so a reply that has not yet arrived is still disposed at
        // teardown.
        pendingSuccesses.add(pushOrderSuccess);
        mAnchorImpl.getPlanListInfo(map, pushOrderSuccess);
    }

    /**
     * Ends both the refresh and the load-more indicator, since one handler serves both kinds of
     * request.
     */
    private void finishRefreshLayout() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMsgId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Every request's callback is disposed, not only the most recent one.
        for (OnSuccess success : pendingSuccesses) {
            success.dispose();
        }
        pendingSuccesses.clear();
        // Nulls the bound views only after the callbacks that use them have been disposed.
        ButterKnife.reset(this);

    }

}
