/*
 * Lists the matches for one sportType and day type, showing team names, avatars, game time and
 * plan count, and opens PushOrderListActivity when a row is tapped. initViews reads the arguments
 * and sets up the refresh layout and adapter, initData starts the first load, and initListener
 * rebinds reload. getEventPlanList builds the paged request and disposes the previous callback
 * before creating a new one. onDestroy disposes the last callback.
 */
package com.ixvodor.live.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltavo.voicebase.base.BaseFragment;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.widget.StatusViewLayout;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.EventPlanListBean;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.pushorder.PushOrderListActivity;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventPlanVsInfoFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<EventPlanListBean.ListBean, BaseViewHolder> adapter;
    private StatusViewLayout statusViewLayout;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Starts at 1, is reset on each first load, and advances only when the server reports a next
     * page.
     */
    private int pageNumber = 1;
    private int sportType;
    private int type;
    private OnSuccess onSuccess;
    /**
     * Load-more is disabled in initRefreshLayout, so in practice only the first page, of up to 999
     * items, is requested.
     */
    private int pageSize = 999;

    public EventPlanVsInfoFragment() {
    }

    public static EventPlanVsInfoFragment instance(int sportType, int type) {
        EventPlanVsInfoFragment fragment = new EventPlanVsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", sportType);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_event_plan_vs_info;
    }

    @Override
    protected void initViews(View rootView) {
        // Without arguments, both sportType and type stay 0.
        if (getArguments() != null) {
            sportType = getArguments().getInt("sportType");
            type = getArguments().getInt("type");
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        statusViewLayout = (StatusViewLayout) findViewById(R.id.statusViewLayout);
        // initRefreshLayout also sets the reload listener on statusViewLayout, so statusViewLayout
        // must be found before this call.
        initRefreshLayout();
        initAdapter();
    }

    @Override
    protected void initData() {
        getEventPlanList(true);

    }

    @Override
    protected void initListener() {
        // This replaces the reload listener set in initRefreshLayout with one that does the same
        // first-page load.
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getEventPlanList(true);
            }
        });

    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventPlanListBean.ListBean, BaseViewHolder>(R.layout.item_event_plan_vs_info) {
            @Override
            protected void convert(BaseViewHolder helper, EventPlanListBean.ListBean item) {
                helper.setText(R.id.nameLeft, item.getHostTeamName());
                helper.setText(R.id.nameRight, item.getVisitingTeamName());
                // Three lines: the event name, "VS", then the game time.
                helper.setText(R.id.vsInfo, item.getEventName() + "\n" + "VS" + "\n" + item.getGameTime());
                // For example, a plan count of 5 is shown as "5方案".
                helper.setText(R.id.countPlan, item.getPlanNum() + "方案");
                ImageView hImg = helper.getView(R.id.iconLeft);
                ImageView vImg = helper.getView(R.id.iconRight);
                // Both avatars fall back to icon_avatar as the placeholder.
                GlideUtil.setImg(getContext(), item.getHostTeamAvatar(), hImg, R.mipmap.icon_avatar);
                GlideUtil.setImg(getContext(), item.getVisitingTeamAvatar(), vImg, R.mipmap.icon_avatar);

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read through EventPlanVsInfoFragment.this, because
                // the callback parameter has the same name. The match is opened with its eventId,
                // the fixed value 1, this tab's type, and a "HostVSVisiting" title.
                EventPlanListBean.ListBean listBean = EventPlanVsInfoFragment.this.adapter.getItem(position);
                PushOrderListActivity.start(getContext(), listBean.getEventId(), 1, type
                        , listBean.getHostTeamName() + "VS" + listBean.getVisitingTeamName());
            }
        });
    }

    private void initRefreshLayout() {
        // With load-more off, onLoadMore and the append path run only if load-more is enabled
        // elsewhere.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEventPlanList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getEventPlanList(false);
            }
        });
        statusViewLayout.setOnReloadListener(new StatusViewLayout.OnReloadListener() {
            @Override
            public void onReLoad() {
                getEventPlanList(true);
            }
        });
    }

    private void finishRefreshLayout() {
        // Both finish calls are made, because this is shared by refresh, load-more and failure
        // paths.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /***获取赛事方案*/
    private void getEventPlanList(final boolean isFirst) {
        showLoadingDialog();
        // A first load restarts at page 1, re-arms the no-more-data flag and empties the backing
        // list and redraws it. On success, setNewData then fills it again.
        if (isFirst) {
            pageNumber = 1;
            refreshLayout.resetNoMoreData();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNumber);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("sportType", sportType);
        // The previous request's callback is disposed before a new one replaces the field.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<EventPlanListBean> returnBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<EventPlanListBean>>() {
                }.getType());
                // When the reply succeeds with data, the dialog and the refresh animation are
                // stopped, status 1 is shown, and status 2 replaces it when the list is empty.
                if (returnBean.isSuccess() && returnBean.getData() != null) {
                    EventPlanListBean listBean = returnBean.getData();
                    List<EventPlanListBean.ListBean> list = listBean.getList();
                    dismissLoadingDialog();
                    finishRefreshLayout();
                    statusViewLayout.showStatus(1);
                    if (ListUtils.isEmpty(list)) {
                        statusViewLayout.showStatus(2);
                    }
                    if (isFirst) {
                        // A first load replaces the data; a later page is appended to it.
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // A hasNextMark of 1 moves pageNumber to the next page. Any other value marks
                    // the list as having no more data, which the next first load resets.
                    if (listBean.getHasNextMark() == 1) {
                        pageNumber++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A reply that is not successful, or has no data, goes through onFault.
                    // onFault ignores the message and shows status 3.
                    onFault(returnBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissLoadingDialog();
                finishRefreshLayout();
                statusViewLayout.showStatus(3);
            }
        });
        mAnchorImpl.getEventPlanList(params, onSuccess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is disposed only when the fragment is destroyed, not when its view is
        // destroyed.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
    }
}
