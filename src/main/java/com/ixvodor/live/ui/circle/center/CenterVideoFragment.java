/*
 * Shows one user's short videos in a two-column grid with pull-to-refresh and load-more. Pages are
 * fetched through AnchorImpl.getCenterVideoList for the uid given to newInstance. initViews builds
 * the list and routes refresh, load-more and the reload button to loadData, and initViewsData
 * starts the first refresh. Every result lands in itemList, which the adapter also holds, and
 * pageNo moves only when a page loads successfully.
 */
package com.ixvodor.live.ui.circle.center;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.VideoCollectList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.adapter.VideoCollectAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的视频：按 uid 分页请求用户发布的短视频（get_user_short_video），两列显示。
 */
public class CenterVideoFragment extends BaseFragment implements BaseFragment.ReloadInterface {

    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    private final List<VideoCollectList.VideoListBean> itemList = new ArrayList<>();
    private VideoCollectAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String uid;
    /**
     * Number of the last page that loaded successfully; it starts at 1 and a refresh resets it to
     * 1.
     */
    private int pageNo = 1;
    private final int pageSize = 20;

    public static CenterVideoFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        CenterVideoFragment fragment = new CenterVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            // Without arguments, uid stays null and is sent as such.
            uid = bundle.getString("uid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews() {
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = parentView.findViewById(R.id.recyclerView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VideoCollectAdapter(itemList, getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(layout -> loadData(true));
        refreshLayout.setOnLoadMoreListener(layout -> loadData(false));
        // Makes the base class's reload action call reloadClickListener, which starts a fresh
        // load.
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

    private void loadData(boolean isRefresh) {
        // A refresh always asks for page 1; load-more asks for the page after the last good one,
        // so pageNo 3 requests page 4. The value is final so the callback can record it.
        final int page = isRefresh ? 1 : pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("pageNo", page);
        map.put("pageSize", pageSize);
        mAnchorImpl.getCenterVideoList(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // Both are finished because the callback does not know which kind of load is
                // pending.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<VideoCollectList> bean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<VideoCollectList>>() {
                }.getType());
                if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                    // The error page appears only when nothing is on screen; with items present, a
                    // failed load just stops the spinner.
                    if (itemList.isEmpty()) changePageState(PageState.ERROR);
                    return;
                }
                // pageNo changes only here, so a failed load-more leaves it alone and the next
                // attempt asks for the same page again.
                pageNo = page;
                // Clearing only after a good refresh response keeps the old list on screen when a
                // refresh fails.
                if (isRefresh) itemList.clear();
                if (bean.getData().getVideoList() != null) itemList.addAll(bean.getData().getVideoList());
                // A hasNextMark of 0 marks the last page and turns off further load-more.
                refreshLayout.setNoMoreData(bean.getData().getHasNextMark() == 0);
                adapter.notifyDataSetChanged();
                // A successful response with no videos, on a refresh or on an empty list, switches
                // to the empty page.
                changePageState(itemList.isEmpty() ? PageState.EMPTY : PageState.NORMAL);
            }

            @Override
            public void onFault(String errorInfo) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (itemList.isEmpty()) changePageState(PageState.ERROR);
            }
        }));
    }
}
