/*
 * Shows a list of circles that subclasses vary through four hooks: showRank, pageable, request and
 * onCircleClick. initViews sets up the adapter and the refresh layout. The first load,
 * pull-to-refresh and the reload button call loadData(true), and load-more calls loadData(false).
 * loadData asks request for a page, merges the parsed reply into circleList, and switches the page
 * state between error, empty and normal.
 */
package com.ixvodor.live.ui.circle;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.CircleInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表：按 queryType 查询圈子（get_circle_list_by_type_group），点一个圈子进入圈子详情。
 * 关注排行、热度排行和我的圈子沿用这个列表，只换请求和是否显示名次。
 */
public class CircleListFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    /**
     * Read from the arguments in initArguments. It is 0 when the fragment was created without
     * withType.
     */
    protected int queryType;
    /**
     * The last page that loaded successfully. Load-more asks for pageNo + 1.
     */
    protected int pageNo = 1;
    protected final AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter uses this list directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    protected final List<CircleInfo> circleList = new ArrayList<>();
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter<CircleInfo, BaseViewHolder> adapter;

    public static CircleListFragment newInstance(int queryType) {
        return withType(new CircleListFragment(), queryType);
    }

    /**
     * Generic so each subclass factory gets its own type back while sharing the "queryType" key
     * that initArguments reads.
     */
    protected static <F extends CircleListFragment> F withType(F fragment, int queryType) {
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            queryType = bundle.getInt("queryType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    /** 是否在圈子前显示名次 */
    protected boolean showRank() {
        return false;
    }

    /** 是否分页加载 */
    protected boolean pageable() {
        return false;
    }

    /** 请求一页圈子 */
    protected void request(int page, OnSuccess onSuccess) {
        // By default the page number is ignored and the whole list for queryType is fetched. A
        // subclass that pages overrides this together with pageable.
        mAnchorImpl.getCircleList(onSuccess, queryType);
    }

    /** 点中一个圈子 */
    protected void onCircleClick(CircleInfo circle) {
        IntentStart.toCircleDetail(getContext(), circle.getCircleID());
    }

    @Override
    protected void initViews() {
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CircleInfo, BaseViewHolder>(R.layout.item_circle_list, circleList) {
            @Override
            protected void convert(BaseViewHolder helper, CircleInfo item) {
                // setGone with true shows the view, so the rank is visible only when showRank
                // returns true.
                helper.setGone(R.id.circleRank, showRank());
                // The rank is the position plus one, so the third row reads 3.
                helper.setText(R.id.circleRank, String.valueOf(helper.getAdapterPosition() + 1));
                helper.setText(R.id.circleName, item.getCircleName());
                helper.setText(R.id.circleFans, String.format("粉丝 %d  打卡 %d", item.getFansTotal(), item.getClockOutTotal()));
                GlideUtil.setImg(mContext, item.getHttpCircleAvata(), (ImageView) helper.getView(R.id.circleAvatar), R.mipmap.pj_backgroud);
            }
        };
        // The position indexes circleList, which is the adapter's own data list.
        adapter.setOnItemClickListener((a, view, position) -> onCircleClick(circleList.get(position)));
        recyclerView.setAdapter(adapter);
        // Load-more is enabled only for paging subclasses. The others load everything in one
        // refresh.
        refreshLayout.setEnableLoadMore(pageable());
        refreshLayout.setOnRefreshListener(layout -> {
            // Clears the no-more-data flag that an earlier empty page set, so load-more works
            // again after a refresh.
            refreshLayout.setNoMoreData(false);
            loadData(true);
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        setReloadInterface(this);
    }

    @Override
    protected void initViewsData() {
        loadData(true);
    }

    @Override
    public void reloadClickListener() {
        loadData(true);
    }

    protected void loadData(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, pageNo is 2 and load-more requests 3. A
        // refresh requests 1 whatever pageNo holds.
        final int page = isRefresh ? 1 : pageNo + 1;
        request(page, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Both indicators end, whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<List<CircleInfo>> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<List<CircleInfo>>>() {
                }.getType());
                if (bean == null || !bean.isSuccess()) {
                    // An error takes over the page only when nothing is shown. With items on
                    // screen, the old list stays.
                    if (circleList.isEmpty()) changePageState(PageState.ERROR);
                    return;
                }
                // pageNo moves only here, so a failed load-more asks for the same page next time.
                pageNo = page;
                // A refresh replaces the list, and a load-more appends to it.
                if (isRefresh) circleList.clear();
                List<CircleInfo> data = bean.getData();
                if (data != null) circleList.addAll(data);
                // A missing or empty page marks the end, which stops load-more until the next
                // refresh clears the flag.
                if (data == null || data.isEmpty()) refreshLayout.setNoMoreData(true);
                adapter.notifyDataSetChanged();
                changePageState(circleList.isEmpty() ? PageState.EMPTY : PageState.NORMAL);
            }

            @Override
            public void onFault(String errorInfo) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (circleList.isEmpty()) changePageState(PageState.ERROR);
            }
        }));
    }
}
