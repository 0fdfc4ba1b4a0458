/*
 * Shows a two-column grid of short videos loaded page by page through AnchorImpl.getVideoList,
 * with pull-to-refresh and load-more both driving loadData. A nonzero collectionId argument
 * restricts the query to that collection; zero queries category 1 instead. queryId is the paging
 * cursor: a refresh resets it to 0 and each successful response replaces it with the server's next
 * id. Each loadData disposes the previous OnSuccess before issuing a new one, and the latest is
 * disposed when the view is destroyed. Tapping a cell opens LkVideoListActivity at that video
 * within its collection.
 */
package com.ixvodor.live.ui.video.allvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.VideoListResp;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.video.LkVideoListActivity;
import com.ixvodor.live.utils.GsonTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部视频（分类 1），或者某个专辑的全部视频。点击进入播放列表。
 */
public class AllVideoFragment extends Fragment {
    /**
     * Page size sent to the server; a response shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private static final int CATEGORY_ALL = 1;

    private SmartRefreshLayout refreshLayout;
    private AllVideoAdapter adapter;
    private final List<VideoListResp.ShortVideoList> itemList = new ArrayList<>();
    private final AnchorImpl mAnchor = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * Zero when the argument is absent, which selects the all-videos category instead of a
     * collection.
     */
    private int collectionId;
    /**
     * Cursor for the next page, taken from the server's nextQueryId; a refresh always sends 0.
     */
    private int queryId;

    public static AllVideoFragment newInstance(int collectionId) {
        AllVideoFragment fragment = new AllVideoFragment();
        Bundle args = new Bundle();
        args.putInt("collectionId", collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here so collectionId is set before the first loadData call at the end
        // of this method.
        if (getArguments() != null) collectionId = getArguments().getInt("collectionId", 0);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new AllVideoAdapter(itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // position indexes itemList directly because the adapter was built on this same list
            // and no header is added.
            VideoListResp.ShortVideoList item = itemList.get(position);
            LkVideoListActivity.startVideoList(getContext(), item.getVideoId(), item.getCollectionId());
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadData(false);
            }
        });
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        if (isRefresh) queryId = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("queryId", queryId);
        map.put("pageSize", PAGE_SIZE);
        map.put("videoId", 0);
        map.put("collectionId", collectionId);
        // Only one filter is active: collectionId 5 sends categoryId 0, while collectionId 0 sends
        // categoryId 1 (CATEGORY_ALL).
        map.put("categoryId", collectionId == 0 ? CATEGORY_ALL : 0);
        // The earlier callback is disposed before the field is replaced, so onDestroyView only has
        // to dispose the latest one.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Both finish calls run whichever mode started the load, so the spinner stops even
                // if the response is rejected below.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NetJsonBean<VideoListResp> bean = GsonTool.json2Bean(response, new TypeToken<NetJsonBean<VideoListResp>>() {
                }.getType());
                if (!bean.isSuccess() || bean.getData() == null) return;
                List<VideoListResp.ShortVideoList> list = bean.getData().getShortVideoList();
                // Clearing happens only after a successful response, so a failed refresh leaves
                // the old items on screen.
                if (isRefresh) itemList.clear();
                if (list != null) itemList.addAll(list);
                adapter.notifyDataSetChanged();
                // For example, a response with nextQueryId 40 makes the following load-more
                // request send queryId 40.
                queryId = bean.getData().getNextQueryId();
                // A missing or short page marks the end so load-more stops; with PAGE_SIZE 20, a
                // page of 13 ends it, a page of 20 does not.
                if (list == null || list.size() < PAGE_SIZE) refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure queryId and the list are left unchanged, so the next load-more asks
                // for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        mAnchor.getVideoList(map, onSuccess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The last pending request is disposed with the view, since its callback touches
        // refreshLayout and adapter from this view.
        if (onSuccess != null) onSuccess.dispose();
    }
}
