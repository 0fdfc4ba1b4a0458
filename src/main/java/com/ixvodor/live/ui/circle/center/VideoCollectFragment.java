/*
 * Shows the collected videos the server returns, in a two-column grid with pull-to-refresh and
 * paged load-more. onActivityCreated finds the views, attaches the adapter and refresh listeners,
 * and then loads page one. getMyselfCollections tracks pageNo and fills itemList, which the
 * adapter shares, from each reply. The status layout switches between normal, empty and error
 * states based on those replies. The latest request callback is disposed when the view is
 * destroyed.
 */
package com.ixvodor.live.ui.circle.center;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.VideoCollectList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.circle.adapter.VideoCollectAdapter;
import com.ixvodor.live.ui.mall.GridSpacingItemDecoration;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 我的视频收藏
 */
public class VideoCollectFragment extends Fragment {

    private Context mContext;
    private View view;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * Shared with VideoCollectAdapter by reference. Clearing or appending here and then calling
     * notifyDataSetChanged is what updates the grid.
     */
    private List<VideoCollectList.VideoListBean> itemList = new ArrayList<>();
    private VideoCollectAdapter adapter;
    private SmartRefreshLayout refreshLayout;//刷新加载
    private MultipleStatusLayout state_layout;
    /**
     * A 1-based page index; each load-more asks for the page after this one.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private RecyclerView recyclerView;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_collect, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        // The views are found here because onCreateView has already inflated view. The adapter
        // must exist before the first request fills itemList.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        state_layout = (MultipleStatusLayout) view.findViewById(R.id.state_layout);
        initAdapter();
        initRefreshLayout();
        getMyselfCollections(true);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyselfCollections(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyselfCollections(false);
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Three dp is converted to pixels for the current screen density before it is used as grid
        // spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(3), true));

        adapter = new VideoCollectAdapter(itemList, mContext);
        recyclerView.setAdapter(adapter);
    }

    private void getMyselfCollections(boolean isRefresh) {
        // A refresh restarts at page 1, while load-more advances first. For example, going from
        // page 2 to 3 and then failing steps back to 2, so a retry asks for page 3 again.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Each call replaces this field, so onDestroyView disposes the most recent request's
        // callback.
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                // Both spinners stop before parsing, so they end even when the reply reports
                // failure.
                finishRefreshLayout();
                NetJsonBean bean = (NetJsonBean) GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<VideoCollectList>>() {
                }.getType());
                if (bean.isSuccess()) {
                    // A hasNextMark of 0 ends load-more. Any other value clears the no-more flag,
                    // so load-more works again after a refresh.
                    if (((VideoCollectList) bean.getData()).getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // Only a refresh discards old rows; load-more appends, and a null video list
                    // adds nothing.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    if (((VideoCollectList) bean.getData()).getVideoList() != null) {
                        itemList.addAll(((VideoCollectList) bean.getData()).getVideoList());
                    }
                    adapter.notifyDataSetChanged();
                    // The empty state appears only when no rows remain after the update, for
                    // example when the first page returns no videos.
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // A refresh already has pageNo at 1, so only load-more rolls back.
                    if (!isRefresh) {
                        pageNo--;
                    }
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFault(String errMsg) {
                if (!isRefresh) {
                    pageNo--;
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                finishRefreshLayout();
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getMyselfCollections(map, onSuccess);
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Both are called, so whichever of refresh or load-more is running is ended.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the latest request callback once the views it would update are gone.
        if (onSuccess != null)
            onSuccess.dispose();
    }
}
