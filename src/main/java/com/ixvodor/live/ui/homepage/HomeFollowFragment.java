/*
 * Shows a home-page feed of content from followed accounts, topped by a strip of accounts. The
 * strip is either a horizontal row or a vertical list with follow buttons and a change-batch
 * control, chosen per response. Pull-to-refresh, the change-batch button and EventBus messages 6
 * and 7 each request the account list through queryFollowUserList and the feed through
 * queryFollowInfo, while load-more requests only the next feed page. Feed pages accumulate in
 * allHotInfoList, and applyContentFilter copies the items matching the selected tab into
 * hotInfoList, which the feed adapter displays. ScrollCalculatorHelper starts and pauses videos
 * from scroll events, and onDestroyView unregisters from EventBus, clears posted tasks and
 * disposes request callbacks.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HotInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.AttentionBean;
import com.ixvodor.live.modle.response.AttentionList;
import com.ixvodor.live.modle.response.AttentionTotal;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.homepage.adapter.HorizontalFollowAdapter;
import com.ixvodor.live.ui.homepage.adapter.RecommendFollowAdapter;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.mall.GridSpacingItemDecoration;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页——关注
 */
public class HomeFollowFragment extends Fragment {
    private View view;
    private SmartRefreshLayout mRefreshLayout;//下拉刷新控件
    private RecyclerView mRecyclerView;
    private RecyclerView followRV;
    private LinearLayout changeBatchBtn;
    private ImageView changeBatchImage;
    private View line;
    private TextView followAllTab, followPlanTab, followCircleTab;

    private HorizontalFollowAdapter horizontalFollowAdapter;
    private RecommendFollowAdapter recommendFollowAdapter;

    /**
     * Filtered list the feed adapter was built with; it is only ever cleared and refilled, never
     * reassigned, so the adapter keeps drawing this same instance.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private HotInfoAdapter adapter;

    private Context mContext;
    private ScrollCalculatorHelper scrollCalculatorHelper;//根据滚动状态来 设置视频播放和暂停 对象

    /**
     * Every feed item loaded since the last successful refresh, unfiltered and in arrival order;
     * hotInfoList is rebuilt from it whenever the tab or the data changes.
     */
    private List<HotInfoListBean> allHotInfoList = new ArrayList<>();
    /**
     * Accounts for the top strip, replaced wholesale on each successful user-list response and
     * shared with whichever strip adapter is current.
     */
    private List<AttentionList> followList = new ArrayList<>();

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * Page of the account list: reset to 1 on pull-to-refresh, raised by the change-batch button,
     * and set to 0 when the server flags the last page, so the next tap wraps to 1. Example: last
     * page flagged at page 3 gives 0, and the next tap gives 1.
     */
    private int followPageNo = 1;
    /**
     * 0 shows every feed item; 4 and 8 keep only items whose infoType equals the value.
     */
    private int selectedContentType = 0;

    /**
     * Holds only the callback of the latest feed request; each call overwrites it.
     */
    private OnSuccess queryFollowInfoOnSuccess;
    private List<OnSuccess> pendingCallbacks = new ArrayList<>();

    /**
     * Per-type cursors: the id of the last item of each infoType (1, 2, 4, 8) in the loaded feed,
     * sent with load-more requests and zeroed on a successful refresh.
     */
    private int newId = 0;
    private int videoId = 0;
    private int planId = 0;
    private int postId = 0;
    /**
     * Last feed page loaded successfully; it advances only in the success callback, so a failed
     * load-more asks for the same page again. The page size of 30 applies to the feed only.
     */
    private int pageNo = 1;
    private int pageSize = 30;

    /**
     * Created lazily by resumeVideo; its pending tasks are removed in onDestroyView.
     */
    private Handler mHandler;

    public static HomeFollowFragment newInstance() {
        HomeFollowFragment fragment = new HomeFollowFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_follow, container, false);
        // Registration is paired with the unregister in onDestroyView; the check avoids a second
        // register call while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.mRefreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        followRV = view.findViewById(R.id.followRV);
        changeBatchBtn = view.findViewById(R.id.changeBatchBtn);
        changeBatchImage = view.findViewById(R.id.changeBatchImage);
        line = view.findViewById(R.id.line);

        followAllTab = view.findViewById(R.id.followAllTab);
        followPlanTab = view.findViewById(R.id.followPlanTab);
        followCircleTab = view.findViewById(R.id.followCircleTab);

        // The host activity serves as context for the adapters and request callbacks, so it must
        // be set before initAdapter and the first queries.
        mContext = getActivity();

        initRefreshLayout();
        // initAdapter creates scrollCalculatorHelper, which resumeVideo needs; onResume runs after
        // this method, so the helper exists by then.
        initAdapter();

        // Tab values match the feed's infoType codes that applyContentFilter compares against.
        followAllTab.setOnClickListener(view -> selectContentType(0));
        followPlanTab.setOnClickListener(view -> selectContentType(4));
        followCircleTab.setOnClickListener(view -> selectContentType(8));

        changeBatchBtn.setOnClickListener(view -> {
            // Spins the refresh icon once around its own center over one second while the next
            // batch loads.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            changeBatchImage.startAnimation(rotateAnimation);
            // Moves to the next account page before the request reads followPageNo. Scene 1 is
            // used only here, and the feed is also reloaded from page 1.
            followPageNo++;
            queryFollowUserList(1, 3);
            queryFollowInfo(true);
        });

        // Initial load: the account list with scene 0 and three per page, plus the first feed
        // page.
        queryFollowUserList(0, 3);
        queryFollowInfo(true);
    }

    private void selectContentType(int contentType) {
        selectedContentType = contentType;
        // tabs and types are parallel arrays; the tab whose type equals contentType turns red and
        // bold, and the rest turn grey and normal.
        TextView[] tabs = {followAllTab, followPlanTab, followCircleTab};
        int[] types = {0, 4, 8};
        for (int i = 0; i < tabs.length; i++) {
            boolean isSelected = types[i] == contentType;
            tabs[i].setTextColor(Color.parseColor(isSelected ? "#FC3441" : "#666666"));
            tabs[i].setTypeface(null, isSelected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
        // Rebuilds the visible list at once from data already loaded; no request is made.
        applyContentFilter();
    }

    private void applyContentFilter() {
        // Rebuilds in place from allHotInfoList. Example: loaded types [1, 4, 8, 4] with tab 4
        // selected give two items, while tab 0 gives all four.
        hotInfoList.clear();
        if (selectedContentType == 0) {
            hotInfoList.addAll(allHotInfoList);
        } else {
            for (HotInfoListBean item : allHotInfoList) {
                if (item.getInfoType() == selectedContentType) {
                    hotInfoList.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    private void resumeVideo() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Waits 300 ms so the list has laid out new items before the helper picks a video to play
        // within the band set in initAdapter.
        mHandler.postDelayed(() -> scrollCalculatorHelper.playVideo(mRecyclerView), 300);
    }

    /**
     * 初始化 刷新插件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which an earlier "no next page" response may have turned
                // off, and restarts the account list from page 1.
                refreshLayout.setNoMoreData(false);
                followPageNo = 1;
                queryFollowUserList(0, 3);
                queryFollowInfo(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only appends the next feed page; the account strip is left alone.
                queryFollowInfo(false);
            }
        });
    }

    /**
     * 初始化推荐关注适配器
     */
    private void initFollowAdapter(boolean flag) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Drops the spacing decoration added by an earlier vertical build, so it is not added
        // twice when the list is rebuilt.
        for (int i = 0; i < followRV.getItemDecorationCount(); i++) {
            followRV.removeItemDecorationAt(i);
        }
        // flag is the response's getFlag() == 1. True gives a horizontal row with no change-batch
        // button or follow handling; false gives a vertical list with both.
        if (flag) {
            changeBatchBtn.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            followRV.setLayoutManager(layoutManager);
            followRV.setBackgroundColor(Color.parseColor("#FFFFFF"));
            LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) followRV.getLayoutParams();
            margin.rightMargin = 0;
            followRV.setLayoutParams(margin);
            // A new adapter is made on each response, and both kinds wrap the shared followList.
            horizontalFollowAdapter = new HorizontalFollowAdapter(followList);
            followRV.setAdapter(horizontalFollowAdapter);
        } else {
            changeBatchBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            followRV.setLayoutManager(layoutManager);
            followRV.setBackgroundColor(Color.parseColor("#EBEBEB"));
            LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) followRV.getLayoutParams();
            margin.rightMargin = ScreenUtils.dp2px(mContext, 15);
            followRV.setLayoutParams(margin);
            int topsize = ScreenUtils.dp2px(mContext, 0.5f);//项之间的间隔
            followRV.addItemDecoration(new GridSpacingItemDecoration(1, topsize, false));//单列 间隔为0.5dp 不含边缘间距
            recommendFollowAdapter = new RecommendFollowAdapter(followList);
            followRV.setAdapter(recommendFollowAdapter);
            recommendFollowAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                // position indexes followList, which backs this adapter.
                AttentionList attentionList = followList.get(position);
                int id = view.getId();
                if (id == R.id.followBtn) {
                    // Sends the flipped mark: 0 becomes 1, and any other value becomes 0. Once the
                    // server accepts, only that row is redrawn, then the feed reloads from page 1.
                    int temp = attentionList.getSubscriptionMark() == 0 ? 1 : 0;
                    Map<String, Object> map = new HashMap<>();
                    // The account's uid is sent as roomId.
                    map.put("roomId", attentionList.getUid());
                    map.put("subscriptionMark", temp);
                    mAnchorImpl.careAnchor(map, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
                        @Override
                        public void onSuccess(String result) {
                            NetJsonBean<AttentionTotal> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AttentionTotal>>() {
                            }.getType());
                            if (netJsonBean.isSuccess()) {
                                attentionList.setSubscriptionMark(temp);

                                recommendFollowAdapter.notifyItemChanged(position);
                                queryFollowInfo(true);
                            } else {
                                Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFault(String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }));
                }
            });
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The play band runs 180 dp above and below the screen's vertical middle. Example: a 2000
        // px screen at density 3 gives 1000 − 540 = 460 and 1000 + 540 = 1540.
        int start = com.ixvodor.live.ui.liveplayer.view.ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180f);
        int end = com.ixvodor.live.ui.liveplayer.view.ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180f);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, start, end);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HotInfoAdapter(hotInfoList, getContext(), false, true);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The count passed is last minus first, so visible items 3 to 5 give 2.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * 获取关注用户列表(推荐列表和我的关注列表)
     */
    private void queryFollowUserList(int scene, int pageSize) {
        // The pageSize parameter shadows the feed's 30-item field, and every caller passes 3.
        // scene is 0 on load, refresh and events, and 1 for change batch.
        OnSuccess userListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String t) {
                NetJsonBean<AttentionBean> netJsonBean = (NetJsonBean<AttentionBean>) GsonTool.json2Bean(t, new TypeToken<NetJsonBean<AttentionBean>>() {
                }.getType());
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null) {
                    // A lastPageFlag of 1 sets followPageNo to 0, so the next change-batch tap
                    // wraps to page 1.
                    if (netJsonBean.getData().getLastPageFlag() == 1) {
                        followPageNo = 0;
                    }
                    // A null list leaves the current accounts and adapter untouched; an empty list
                    // clears the strip and rebuilds it.
                    if (netJsonBean.getData().getAttentionList() != null) {
                        followList.clear();
                        followList.addAll(netJsonBean.getData().getAttentionList());
                        initFollowAdapter(netJsonBean.getData().getFlag() == 1);
                    }
                }
            }

            @Override
            public void onFault(String t) {
            }
        });
        // Kept before the request is sent, so onDestroyView can dispose it even while the request
        // is in flight.
        pendingCallbacks.add(userListOnSuccess);
        mAnchorImpl.queryFollowUserList(scene, followPageNo, pageSize, userListOnSuccess);
    }

    /**
     * 获取关注资讯列表
     */
    private void queryFollowInfo(boolean isRefresh) {
        // A refresh always asks for page 1 with zero cursors; load-more asks for pageNo + 1 with
        // the last cursors, so pageNo 2 requests page 3.
        int requestPageNo = isRefresh ? 1 : pageNo + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("newId", isRefresh ? 0 : newId);
        map.put("videoId", isRefresh ? 0 : videoId);
        map.put("planId", isRefresh ? 0 : planId);
        map.put("postId", isRefresh ? 0 : postId);
        map.put("pageNo", requestPageNo);
        map.put("pageSize", pageSize);
        queryFollowInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String t) {
                // Ends both the refresh and load-more animations, since one callback serves both.
                finishRefreshLayout();
                NetJsonBean<HotInfoList> netJsonBean = (NetJsonBean<HotInfoList>) GsonTool.json2Bean(t, new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    //没有下一页时不再加载更多
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                    // A refresh drops old items and cursors only after a successful response, so a
                    // failed refresh keeps the current feed.
                    if (isRefresh) {
                        allHotInfoList.clear();
                        newId = 0;
                        videoId = 0;
                        planId = 0;
                        postId = 0;
                    }
                    pageNo = requestPageNo;
                    List<HotInfoListBean> allHotInfoListData = netJsonBean.getData().getHotInfoList();
                    // Later items overwrite earlier ones, so each cursor ends on the last item of
                    // its type in this page, and a type absent from the page keeps its previous
                    // cursor. Example: types [1, 4, 1] leave newId at the third item's id.
                    for (int i = 0; i < allHotInfoListData.size(); i++) {
                        switch (allHotInfoListData.get(i).getInfoType()) {
                            case 1:
                                newId = allHotInfoListData.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                break;
                            case 2:
                                videoId = allHotInfoListData.get(i).getVideoCollectInfo().getVideoId();
                                break;
                            case 4:
                                planId = allHotInfoListData.get(i).getPlanCollectInfo().getPlanInfo().getPlanId();
                                break;
                            case 8:
                                postId = allHotInfoListData.get(i).getPostCollectInfo().getPostId();
                                break;
                            default:
                                break;
                        }
                    }
                    // Appends the page, then reapplies the current tab so new items are filtered
                    // the same way.
                    allHotInfoList.addAll(allHotInfoListData);
                    applyContentFilter();
                    // Lets the helper start a video among the newly drawn items.
                    resumeVideo();
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String str) {
                // Stops the spinner on failure too; otherwise refresh or load-more would stay
                // running.
                finishRefreshLayout();
                Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
            }
        });
        pendingCallbacks.add(queryFollowInfoOnSuccess);
        mAnchorImpl.queryFollowInfo(map, queryFollowInfoOnSuccess);
    }

    private void finishRefreshLayout() {
        // Null until onActivityCreated has found the view.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Messages 6 and 7 reload both lists as pull-to-refresh does, but followPageNo is not
        // reset and the load-more state is not touched. Other ids are ignored.
        switch (event.getMsgId()) {
            case 6:
            case 7:  //刷新

                queryFollowUserList(0, 3);
                queryFollowInfo(true);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // Cancels a pending delayed playVideo so it cannot run after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Every feed and user-list callback issued is held, so all of them are disposed.
        for (OnSuccess callback : pendingCallbacks) {
            callback.dispose();
        }
        pendingCallbacks.clear();
    }
}
