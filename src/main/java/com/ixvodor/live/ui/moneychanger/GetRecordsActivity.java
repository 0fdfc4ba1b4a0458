/*
 * Shows a paged, pull-to-refresh list of records fetched from the server through AnchorImpl. init
 * wires the adapter, the refresh/load-more listener and the status layout's reload action, and
 * each of these calls get_records. A refresh resets to page 1 and replaces itemList; a load-more
 * asks for the next page and appends to it. The shared pageNo counter moves before each request
 * and is rolled back if a load-more fails. An EventBus event with id 130 triggers a reload from
 * page 1, and onDestroy disposes the last request callback and unregisters.
 */
package com.ixvodor.live.ui.moneychanger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.moneychanger.adapter.GetRecordsAdapter;
import com.ixvodor.live.ui.moneychanger.modle.ExchangeGetRecordsBean;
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

public class GetRecordsActivity extends BaseActivity {
    ImageView backBtn;
    TextView titleText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MultipleStatusLayout state_layout;
    private Context mContext;
    /**
     * Backing list handed to the adapter once; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<ExchangeGetRecordsBean.ExchangeGetRecordsList> itemList = new ArrayList<>();
    private GetRecordsAdapter adapter;
    /**
     * Holds only the most recent request's callback, which onDestroy disposes.
     */
    private OnSuccess getRecordsOnSuccess;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Page last requested; get_records sets it before each call.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_records;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        mContext = this;
        titleText.setText("领取记录");
        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter is built before the first request, so adapter is set when a response
        // arrives.
        initAdapter();
        initRefreshLayout();
        state_layout.setReloadListener(() -> {
            get_records(true);
        });
        get_records(true);
    }

    //初始化RefreshLayout
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                get_records(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                get_records(false);
            }
        });
    }

    // 初始化adapter
    private void initAdapter() {
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(mContext);
        mLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager3);
        adapter = new GetRecordsAdapter(itemList);
        recyclerView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        }
    }

    /**
     * Example: after pages 1 and 2 pageNo is 2; a load-more sets it to 3 and requests page 3, and
     * if that fails onFault puts it back to 2 so the next attempt asks for page 3 again.
     */
    private void get_records(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // The callback captures isRefresh, so each response knows whether to replace or append.
        getRecordsOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Both spinners are stopped, since the caller does not track whether a refresh or
                // a load-more started this call.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<ExchangeGetRecordsBean> netJsonBean = (NetJsonBean<ExchangeGetRecordsBean>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<ExchangeGetRecordsBean>>() {
                }.getType());
                // A false success flag or a missing data or list shows the error state even though
                // the request itself returned.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null && netJsonBean.getData().getList() != null) {
                    // hasNextMark of 0 marks the last page and turns load-more off; any other
                    // value turns it back on, for example when a refresh follows an exhausted
                    // list.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Clearing happens only after a good response, so a failed refresh keeps the
                    // rows already shown.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    itemList.addAll(netJsonBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // An empty list after merging switches to the empty state, overriding the
                    // NORMAL state set above.
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed refresh leaves pageNo at 1; only a load-more undoes its increment.
                if (!isRefresh) {
                    pageNo = pageNo - 1;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.get_records(map, getRecordsOnSuccess);
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        // Only id 130 is handled; ReceiveRewardActivity posts it after a successful receive, and
        // the list then reloads from page 1.
        switch (msgEvent.getMsgId()) {
            case 130:
                get_records(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the most recent request callback, then leaves EventBus so no further events
        // reach this activity.
        if (getRecordsOnSuccess != null) {
            getRecordsOnSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
