/*
 * Shows a paged, pull-to-refresh vertical feed of mixed items (news, prediction plans and videos)
 * for one sports type and data type, fetched through AnchorImpl and drawn by HotInfoAdapter under
 * a skeleton placeholder. onActivityCreated reads the arguments, then builds the refresh layout,
 * the adapter and the skeleton in that order, because the skeleton binds to the adapter. It then
 * fires the first refresh query. The newId, planId and videoId fields are shared paging cursors:
 * refresh and reload reset them to zero, each successful response advances them, and load-more
 * sends them back. A scroll helper picks which video plays inside a band around the screen centre.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BallInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.liveplayer.view.ScreenUtils;
import com.ixvodor.live.ui.widget.TopSmoothScroller;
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

public class SportsClassifyFragment extends Fragment {

    private View view;
    private Context mContext;

    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.state_layout)
    MultipleStatusLayout state_layout;

    private Handler mHandler;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private HotInfoAdapter adapter;
    /**
     * Both type fields default to 1 when the fragment is created without arguments.
     */
    private int sportsType = 1;
    private int dataType = 1;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Cleared for dataType 4 in initAdapter, before the adapter is built, because the adapter only
     * takes the value in its constructor.
     */
    private boolean mIsLooping = true; //是否循环播放
    /**
     * Paging cursors, each holding the last id of its item kind in the loaded pages; zero asks for
     * the first page.
     */
    private int newId = 0;
    private int planId = 0;
    private int videoId = 0;

    /**
     * The bundle keys must match the ones read back in onActivityCreated.
     */
    public static SportsClassifyFragment newInstance(int sportsType, int dataType) {
        SportsClassifyFragment fragment = new SportsClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportsType", sportsType);
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sports_classify, container, false);
        ButterKnife.inject(this, view);
        // The check avoids a second registration if onCreateView runs again on the same instance;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 注意：ButterKnife.inject(this, view)绑定视图操作在此之前执行
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            sportsType = getArguments().getInt("sportsType");
            dataType = getArguments().getInt("dataType");
        }
        initRefreshLayout();
        initAdapter();
        initSkeletonLayout();
        // Reload does the same as a pull-to-refresh: it clears the no-more-data flag, resets all
        // three cursors and queries as a refresh.
        state_layout.setReloadListener(() -> {
            mRefreshLayout.setNoMoreData(false);
            newId = 0;
            planId = 0;
            videoId = 0;
            queryBallAllInfo(true);
        });
        // The first load counts as a refresh, so its response hides the skeleton and replaces the
        // list.
        queryBallAllInfo(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @InjectView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag turns load-more back on after an earlier response marked the
                // end of the data.
                refreshLayout.setNoMoreData(false);
                newId = 0;
                planId = 0;
                videoId = 0;
                queryBallAllInfo(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the cursors, so the request continues after the last ids already
                // received.
                queryBallAllInfo(false);
            }
        });
    }

    private void initAdapter() {
        // The play band spans 180 dp above and below the screen centre. For example, on a 1920 px
        // screen where 180 dp is 540 px, it runs from 420 to 1500 px.
        final int playTop = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        final int playBottom = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, playTop, playBottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        if (dataType == 4) {
            mIsLooping = false;
        }
        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, mIsLooping, 3);
        // When the adapter reports a position, the list smooth-scrolls so that the item after it
        // is the target.
        adapter.setPlayerListener(position -> {
            TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
            topSmoothScroller.setTargetPosition(position + 1);
            layoutManager.startSmoothScroll(topSmoothScroller);
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的时候获取，第一个和最后一个可视item的位置
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * The play check runs 300 ms after the list update that calls it. onDestroyView removes any
     * pending posts.
     */
    private void resumeVideo() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(() -> scrollCalculatorHelper.playVideo(mRecyclerView), 300);
    }

    private SkeletonScreen skeletonScreen;

    /* 骨架图 */
    private void initSkeletonLayout() {
        // The skeleton draws 8 static rows of the skeleton layout in place of the adapter. Only a
        // refresh response hides it.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(adapter)
                .shimmer(false)
                .angle(0)
                .color(R.color.shimmer_color)
                .frozen(true)
                .duration(1000)
                .count(8)
                .load(R.layout.item_information_skeleton)
                .show();
    }

    /**
     * Kept so onDestroyView can dispose the latest request. Each query replaces it, so only the
     * most recent request is disposed.
     */
    private OnSuccess ballAllInfoOnSuccess;

    private void queryBallAllInfo(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportsType", sportsType);
        params.put("dataType", dataType);
        // A single-kind feed sends only its own cursor and zeroes the other two. Any other
        // dataType, such as 1, sends all three.
        switch (dataType) {
            case 2:
                //资讯
                planId = 0;
                videoId = 0;
                break;
            case 3:
                //预测
                newId = 0;
                videoId = 0;
                break;
            case 4:
                //视频
                newId = 0;
                planId = 0;
                break;
        }
        params.put("newId", newId);
        params.put("planId", planId);
        params.put("videoId", videoId);
        ballAllInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                if (isRefresh) {
                    skeletonScreen.hide();
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                finishRefreshLayout();
                NetJsonBean<BallInfoList> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BallInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A hasNextMark of 0 ends paging. This runs after finishRefreshLayout, so the
                    // no-more-data state follows the normal finish.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The list is cleared only after a successful parse, so a failed refresh keeps
                    // the old items on screen.
                    if (isRefresh) {
                        hotInfoList.clear();
                    }
                    List<HotInfoListBean> list = netJsonBean.getData().getBallInfoList();
                    // Each matching item overwrites its cursor, so a cursor ends on the id of the
                    // last item of its kind. Kinds missing from the page keep their previous
                    // value. For example, items news 10, video 7 and news 12 leave newId 12 and
                    // videoId 7, and planId unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        switch (list.get(i).getDataType()) {
                            case 2:
                                //当前数据的最后一条id
                                newId = list.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                break;
                            case 3:
                                //当前数据的最后一条id
                                planId = list.get(i).getPlanCollectInfo().getPlanInfo().getPlanId();
                                break;
                            case 4:
                                //当前数据的最后一条id
                                videoId = list.get(i).getVideoCollectInfo().getVideoId();
                                break;
                        }
                    }
                    hotInfoList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The empty page shows only when the whole list is empty. A load-more that
                    // returns nothing leaves the existing items in place.
                    if (hotInfoList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                    resumeVideo();
                } else {
                    // The server reported failure: the error page is shown along with the server's
                    // message.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Exceptions thrown while updating the views or showing the toast are caught and
                // printed.
                try {
                    if (isRefresh) {
                        skeletonScreen.hide();
                    }
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    finishRefreshLayout();
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mAnchorImpl.queryBallAllInfo(params, ballAllInfoOnSuccess);
    }

    /**
     * Ends both indicators, because the same callback serves refresh and load-more.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent obj) {
        obj.getMsgId();
    }

    /**
     * Releases the view bindings, unregisters from the event bus, removes pending play posts and
     * disposes the last request object.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (ballAllInfoOnSuccess != null) {
            ballAllInfoOnSuccess.dispose();
        }
    }
}
