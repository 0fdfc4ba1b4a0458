/*
 * Shows a two-column grid of short videos from a paged server feed, with pull-to-refresh and
 * load-more. onActivityCreated binds the views, reads the "types" argument, registers with
 * EventBus, builds the adapter and refresh listener, and then runs a first refresh.
 * queryFollowFindVideo builds each request from shared paging state (pageNo, reviewTime, liveTime)
 * and replaces any earlier callback. Its callback updates itemList, the adapter and the status
 * layout. Tapping an item opens a video screen or a live room depending on the item's type;
 * onDestroyView disposes the pending callback and unregisters from EventBus.
 */
package com.ixvodor.live.ui.shortvideo;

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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.FollowFindVideo;
import com.ixvodor.live.modle.FollowFindVideoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.mall.GridSpacingItemDecoration;
import com.ixvodor.live.ui.shortvideo.adapter.ShortVideoListAdapter;
import com.ixvodor.live.ui.video.attentionvideo.AttentionVideoActivity;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListFragment extends Fragment {

    private View view;
    private Context mContext;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter is given this same list, so changes made here followed by notifyDataSetChanged
     * appear in the grid.
     */
    private List<FollowFindVideo> itemList = new ArrayList<>();
    private ShortVideoListAdapter adapter;
    /**
     * Holds the callback of the latest request so that a newer request or view teardown can
     * dispose it.
     */
    private OnSuccess onSuccess;
    private MultipleStatusLayout state_layout;
    /**
     * Cursors sent with every request; a refresh resets both to empty, and each successful page
     * overwrites them from its last type-1 and last type-2 items.
     */
    private String reviewTime = "";
    private String liveTime = "";
    /**
     * Read from the "types" argument and sent as "type"; it also picks the screen opened for
     * type-1 items, and stays 0 when no arguments were set.
     */
    private int types;
    /**
     * 1-based index of the last page requested; a failed load-more steps it back so the next
     * attempt asks for the same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static ShortVideoListFragment newInstance(int types) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle creationArguments = new Bundle();
        // Passing the value through arguments rather than a field lets onActivityCreated read it
        // back after the fragment is recreated.
        creationArguments.putInt("types", types);
        fragment.setArguments(creationArguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_short_video_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        state_layout = view.findViewById(R.id.state_layout);
        // Starts each view creation in the normal state; only the response callback switches to
        // the empty state.
        state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
        if (getArguments() != null) {
            types = getArguments().getInt("types");
        }
        // The guard avoids a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter must exist before the first query, because the response callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        initRefreshLayout();
        queryFollowFindVideo(true);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryFollowFindVideo(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryFollowFindVideo(false);
            }
        });

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(3), false));
        adapter = new ShortVideoListAdapter(itemList, mContext);
        recyclerView.setAdapter(adapter);
        // Type 1 opens AttentionVideoActivity when types is 1 and FindVideoListActivity otherwise.
        // Type 2 opens the author's live room using the cover image. Any other type only shows an
        // error toast.
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            FollowFindVideo followFindVideo = itemList.get(position);
            if (followFindVideo.getVideoInfo().getType() == 1){
                if (types == 1){
                    AttentionVideoActivity.start(getActivity(), view, followFindVideo);
                }else{
                    FindVideoListActivity.startVideoList(mContext,followFindVideo.getVideoInfo().getId(),followFindVideo.getVideoInfo().getCollectionId());
                }
            }else if (followFindVideo.getVideoInfo().getType() == 2){
                FollowFindVideo.AuthorInfoBean authorInfoBean = followFindVideo.getAuthorInfo();
                IntentStart.jumpLiveRoom(mContext, authorInfoBean.getLiveInputType() + "", 1, authorInfoBean.getTitle(), authorInfoBean.getPullm3u8(), "" + authorInfoBean.getUid(), followFindVideo.getVideoInfo().getCover());
            }else {
                ToastUtils.showShort("数据异常");
            }
        }));
    }

    private void queryFollowFindVideo(boolean isRefresh) {
        // Clearing the cursors makes the refresh start the feed from the beginning instead of
        // continuing after the last item seen.
        if (isRefresh) {
            reviewTime = "";
            liveTime = "";
        }
        // Example: after pages 1 and 2 have loaded, pageNo is 2, so load-more sends 3; if that
        // request fails, pageNo drops back to 2.
        pageNo = isRefresh ? 1 : (pageNo + 1);
        Map<String, Object> map = new HashMap<>();
        map.put("type", types);
        map.put("reviewTime", reviewTime);
        map.put("liveTime", liveTime);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Disposing the earlier callback keeps a slow, stale response from changing the list after
        // a newer request has been sent.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                finishRefreshLayout();
                NetJsonBean<FollowFindVideoBean> followFindNetJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<FollowFindVideoBean>>() {
                }.getType());
                if (followFindNetJsonBean.isSuccess()) {
                    // A hasNextMark of 0 marks the last page and turns off load-more; any other
                    // value turns it back on after an earlier last page.
                    if (followFindNetJsonBean.getData().getHasNextMark() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the old items on screen.
                    if (isRefresh) {
                        itemList.clear();
                    }
                    List<FollowFindVideo> newList = followFindNetJsonBean.getData().getList();
                    // Example: with type 1 at indexes 0 and 3 and type 2 at index 1, reviewTime
                    // comes from index 3 and liveTime from index 1. A page with no item of a type
                    // leaves that cursor unchanged.
                    for (int i = 0; i < newList.size(); i++) {
                        switch (newList.get(i).getVideoInfo().getType()){
                            case 1:
                                reviewTime = newList.get(i).getVideoInfo().getReviewTime();
                                break;
                            case 2:
                                liveTime = newList.get(i).getVideoInfo().getReviewTime();
                                break;
                        }
                    }
                    itemList.addAll(newList);
                    adapter.notifyDataSetChanged();
                    // The empty state depends on the merged list, so an empty load-more page after
                    // earlier results keeps the grid visible.
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                } else {
                    // Only the "no_follow" code switches to the empty state; every failure also
                    // rolls back a load-more page and toasts the server message.
                    if("no_follow".equals(followFindNetJsonBean.getCode())){
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                    if (!isRefresh) {
                        pageNo--;
                    }
                    Toast.makeText(mContext, followFindNetJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A fault leaves the page state and list as they were, stops the spinners and
                // steps a load-more back to the previous page.
                finishRefreshLayout();
                if (!isRefresh) {
                    pageNo--;
                }
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.queryFollowFindVideo(map, onSuccess);
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            // Both calls are made because the same path ends whichever of the refresh or load-more
            // animations is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Message id 6 triggers a full refresh from page 1; other ids are ignored.
        switch (event.getMsgId()) {
            case 6:
                queryFollowFindVideo(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps a late response from touching views that are being destroyed;
        // unregistering matches the registration in onActivityCreated, so a new view can register
        // again.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
