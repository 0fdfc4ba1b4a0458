/*
 * Shows the home recommendation page: a skeleton covers the pull-to-refresh list until the first
 * hot-info response, and a header bound by the view injector shows the banner, hot matches, best
 * plans, hot point, event countdown and hot-motion section. loadingData fires six requests, and
 * each fills its own list or view. Each request keeps its latest OnSuccess in a field so
 * onDestroyView can dispose it. Paging of the hot-info list uses pageNo plus the last newId,
 * videoId and planId seen, and a pull-down refresh resets all of them. onActivityCreated must
 * build the main adapter before addHeader and set up the header adapters only after it, because
 * the header fields stay null until injection.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.ActivityCountDown;
import com.ixvodor.live.modle.AnchorMatches;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.BestPlan;
import com.ixvodor.live.modle.HotBannerBean;
import com.ixvodor.live.modle.HotInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.HotPointInfo;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.SignInDetailsActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.guessing.GuessingHallActivity;
import com.ixvodor.live.ui.homepage.adapter.HotMotionClassifyAdapter;
import com.ixvodor.live.ui.kinghotlist.KingHotListMainActivity;
import com.ixvodor.live.ui.liveplayer.LiveChatActivity;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.liveplayer.view.ScreenUtils;
import com.ixvodor.live.ui.widget.UserPhotoView;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.SignOutUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends Fragment {
    /**
     * Header views set by the view injector when addHeader runs; they are null before that and
     * again after ButterKnife.reset in onDestroyView.
     */
    BannerMultipleTypesView banner;
    RelativeLayout bannerRl;
    RecyclerView hotAnchorRv;
    TextView hotPointText;
    RecyclerView bestPlanRv;
    TextView hotAnchorMoreBtn;
    ImageView guessingHallBtn;
    TextView bestPlanMoreBtn;
    LinearLayout hotPointBtn;
    ImageView iv_call_center;
    //热舞数据
    CardView hotMotionLayout;
    ImageView hotMotionBg;
    LinearLayout hotMotionContentLayout;
    RecyclerView hotMotionRv;
    TextView hotMotionText;
    ConstraintLayout matchCountDownLayout;
    ImageView matchCountDownImage;
    LinearLayout countDownTimeLayout;
    TextView cdDay;
    TextView cdHour;
    TextView cdMinute;
    TextView cdSecond;

    /**
     * Unlike the header views, these three are looked up by hand from the fragment's root view in
     * onActivityCreated.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    MultipleStatusLayout state_layout;
    private Context mContext;
    /**
     * The root layout inflated in onCreateView, kept so onActivityCreated can look up views in it.
     */
    private View view;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * This is the same list object the hot-anchor adapter shows; callbacks clear it and refill it
     * in place, so assigning a new list here would leave the adapter on the old one.
     */
    private List<AnchorMatches.AnchorMatchesBean> hotAnchorList = new ArrayList<>();
    private BaseQuickAdapter hotAnchorAdapter;
    /**
     * Each OnSuccess field holds only the most recent callback for its request; a new call
     * overwrites it, so onDestroyView disposes only the latest.
     */
    private OnSuccess anchorMatchOnSuccess;

    private List<BestPlan.BestPlanBean> bestPlanlist = new ArrayList<>();
    private BaseQuickAdapter bestPlanAdapter;
    private OnSuccess bestPlanInfoOnSuccess;

    /**
     * Backing list for the main adapter; it outlives the view, so a recreated view can show it
     * again without a request.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private OnSuccess hotInfoListOnSuccess;
    private BaseMultiItemQuickAdapter adapter;

    private HotMotionClassifyAdapter hotMotionClassifyAdapter;
    /**
     * Filled from the hot banner inside the hot-info response, not by a request of its own.
     */
    private List<HotBannerBean.HotBannerClassify> hotMotionList = new ArrayList<>();

    private OnSuccess bannerImageOnSuccess;
    private OnSuccess hotPointInfoOnSuccess;
    private OnSuccess activityCountDownOnSuccess;//赛事倒计时的
    private CountDownTimer activityCountDownTimer;//赛事倒计时的

    /**
     * Replaced with a new Handler on every resumeVideo call; onDestroyView clears pending
     * callbacks only on the current one.
     */
    private Handler mHandler;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * 1 for a first page and then increased by one for each load-more request.
     */
    private int pageNo = 1;
    /**
     * Cursor ids taken from the last hot-info item of type 1, 2 and 4 and sent with the next page
     * request; a pull-down refresh sets them back to 0.
     */
    private int newId = 0;
    private int planId = 0;
    private int videoId = 0;
    /**
     * Kept after a valid countdown response so a click on the countdown layout can open its event;
     * a later failed response does not clear it.
     */
    private ActivityCountDown activityCountDown;// 赛事信息
    private HotPointInfo.HotPointInfoBean mHotPointInfoBean;

    TextView signInBtn;
    TextView wzHotListBtn;

    ImageView iv_top_bg;

    private SkeletonScreen skeletonScreen;  // 骨架

    /**
     * Set true only after a successful hot-info response and false on pull-down refresh; together
     * with hotInfoList it decides whether a new view needs a network load.
     */
    private boolean isDataLoaded = false;  // 数据是否已加载完成

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root is inflated here; all lookups wait for onActivityCreated, which reads this
        // field.
        view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        //EventBus的注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();

        // mRefreshLayout has to be found before initSkeletonLayout, which binds the skeleton onto
        // it.
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        state_layout = view.findViewById(R.id.state_layout);
        signInBtn = view.findViewById(R.id.signInBtn);
        wzHotListBtn = view.findViewById(R.id.wzHotListBtn);
        //初始化骨架加载
        initSkeletonLayout();

        //初始化下拉刷新控件
        initRefreshLayout();

        //初始化reviewer
        initAdapter();

        //添加header
        addHeader();

        //主播adpter初始化
        initHotAnchorAdapter();

        //精英赛程adpter初始化
        initBestPlanAdapter();

        //热舞adpter初始化
        initHotMotionAdapter();

        /**
         * 请求数据
         */
        // 首次进入或没有数据时才加载数据
        if (!isDataLoaded || hotInfoList.size() == 0) {
            Log.d("HomeRecommend", "首次加载，开始请求数据");
            loadingData();
        } else {
            // 隐藏骨架屏，显示缓存数据
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            // The adapter just built wraps the same retained list, so the earlier items appear
            // with no request. The new header's banner, countdown and hot point are asked for
            // again, as they keep no data.
            getBannerImage();
            getReciprocalActivityInfo();
            getHotPointInfo();
            Log.d("HomeRecommend", "已有缓存数据（" + hotInfoList.size() + "条），直接显示，不请求网络");
        }

        //加载图片
        Glide.with(getActivity()).load(R.mipmap.call_center_logo_1).into(iv_call_center);

        //主界面联网请求失败按钮，失败重新加载
        state_layout.setReloadListener(() -> loadingData());

        // Logged-out users go to the login screen instead of the sign-in details.
        signInBtn.setOnClickListener(v -> {
            if (!SignOutUtil.getIsLogin()) {
                IntentStart.star(mContext, LoginActivity.class);
            } else {
                startActivity(new Intent(mContext, SignInDetailsActivity.class));
            }
        });
        wzHotListBtn.setOnClickListener(v -> {
            //页面跳转
            IntentStart.star(mContext, KingHotListMainActivity.class);
        });
        // Also called on event 155, so the header background follows later theme changes.
        setTopBG();
    }

    /**
     * 初始化骨架加载
     */
    private void initSkeletonLayout() {
        // 骨架加载
        skeletonScreen = Skeleton.bind(mRefreshLayout)
                .load(R.layout.home_recommend_skeleton)
                .duration(500)
                .shimmer(true)
                .color(R.color.white1)
                .angle(20)
                .show();
    }

    /**
     * 发起网络请求：轮播图片，赛事列表，精英计划，资讯列表
     */
    private void loadingData() {
        // 获取轮播图
        getBannerImage();
        // 热点赛程
        queryAnchorMatchList();
        // 热点活动
        getReciprocalActivityInfo();
        getHotPointInfo();
        // 精英赛程
        getBestPlanInfo();
        // 热点资讯
        queryHotInfoList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so scrollCalculatorHelper is already set when the
        // delayed task runs.
        resumeVideo();
    }

    private void resumeVideo() {
        // 延迟恢复视频
        mHandler = new Handler();
        mHandler.postDelayed(() -> scrollCalculatorHelper.playVideo(mRecyclerView), 300);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.d("HomeRecommend", "用户下拉刷新，重新加载数据");
                // 清除Glide图片内存缓存
                try {
                    // Clearing Glide's memory cache makes the refreshed images reload; a failure
                    // here is only logged and the refresh goes on.
                    Glide.get(mContext).clearMemory();
                    Log.d("HomeRecommend", "已清除图片内存缓存");
                } catch (Exception e) {
                    Log.e("HomeRecommend", "清除缓存失败", e);
                }
                // 取消上拉加载的禁用状态
                refreshLayout.setNoMoreData(false);
                // The cursors must be reset before loadingData so the first-page request sends
                // zeros.
                newId = 0;
                planId = 0;
                videoId = 0;
                isDataLoaded = false;  // 重置加载标志
                // 下拉刷新时强制重新加载数据
                // 明确从网络拉取数据
                Log.d("HomeRecommend", "下拉刷新触发，强制从网络重新加载数据");
                loadingData();
                // Messages 41 and 69 tell other EventBus subscribers that this page was refreshed.
                EventBus.getDefault().post(new MessageEvent(41));
                EventBus.getDefault().post(new MessageEvent(69));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passing 0 advances pageNo and appends, instead of replacing, the next page.
                queryHotInfoList(0);
            }
        });
    }

    /**
     * 相关变量初始化
     */
    private void initAdapter() {
        // The two heights mark a band around the middle of the screen for the scroll helper; for
        // example a 2000 px screen at density 3 (180 dp = 540 px) gives 1000 - 540 = 460 and 1000
        // + 540 = 1540.
        int itemPlayerHeight = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int itemBottomBarHeight = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, itemPlayerHeight, itemBottomBarHeight);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter wraps hotInfoList itself, so refills in queryHotInfoList only need
        // notifyDataSetChanged.
        adapter = new HotInfoAdapter(hotInfoList, getContext(), false, true);
        mRecyclerView.setAdapter(adapter);

        // 回顾列表滑动控件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-state changes, such as the list settling, are forwarded so the helper can
                // choose which video plays.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are adapter positions, so the header counts as position 0; for example
                // first 2 and last 5 pass 3 as the visible count.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * 添加轮眺图
     */
    private void addHeader() {
        // Inflated with no parent because the adapter owns the header view once addHeaderView adds
        // it.
        View view = getLayoutInflater().inflate(R.layout.home_recommend_header, null, false);
        // Fills the header fields and click listeners through HomeRecommendFragment$$ViewInjector.
        ButterKnife.inject(this, view);
        adapter.addHeaderView(view);
        // Lets the banner follow the fragment view lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);
    }

    /**
     * Public so the injector's click listeners can call it; it picks the action from the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotAnchorMoreBtn:
                // Sticky events are kept by EventBus, so a subscriber that registers later still
                // gets the jump target.
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("3-3"));
                break;
            case R.id.guessingHallBtn:
                IntentStart.star(getContext(), GuessingHallActivity.class);
                break;
            case R.id.bestPlanMoreBtn:
                // Posts two sticky events in order: a jump target followed by a ranking-list jump.
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("1-4"));
                EventBus.getDefault().postSticky(new MessageEvent.JumpAppPositionEvent("JumpRankingList"));
                break;
            case R.id.hotPointBtn:
                // Does nothing until getHotPointInfo has stored a hot point.
                if (mHotPointInfoBean != null) {
                    IntentStart.jumpEvent(mContext, mHotPointInfoBean.getEventInfo());
                }
                break;
            case R.id.iv_call_center:
                IntentStart.star(getContext(), LiveChatActivity.class);
                break;
            case R.id.matchCountDownLayout:
                // Does nothing until a countdown response with event info has been stored.
                if (activityCountDown != null && activityCountDown.getEventInfo() != null) {
                    IntentStart.jumpEvent(mContext, activityCountDown.getEventInfo());
                }
                break;
        }
    }

    //region 热点赛程观望，精英赛程，热点资讯，热舞数据
    /**
     * 热点赛程的视图
     */
    private void initHotAnchorAdapter() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        hotAnchorRv.setLayoutManager(layoutManager1);
        hotAnchorAdapter = new BaseQuickAdapter<AnchorMatches.AnchorMatchesBean, BaseViewHolder>(R.layout.item_hot_anchor, hotAnchorList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AnchorMatches.AnchorMatchesBean item) {
                // Glide's error, placeholder and fallback all show the default video image when
                // the cover is loading, failed or null.
                Glide.with(mContext)
                        .load(item.getMatchInfo().getCoverUrl())
                        .error(R.mipmap.default_video)
                        .placeholder(R.mipmap.default_video)
                        .fallback(R.mipmap.default_video)
                        .skipMemoryCache(false) // 赛程不能跳过缓存
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)/*设置缓存*/
                        .into((ImageView) helper.getView(R.id.coverUrl));
                helper.setText(R.id.title, item.getMatchInfo().getTitle());
                helper.setText(R.id.username, item.getAnchorInfo().getUsername());
                // Concatenating with "" turns the numeric page view count into text.
                helper.setText(R.id.pageView, "" + item.getRoomInfo().getPageView());

                // Visibility is set on both branches because recycled holders keep the state of
                // the item they showed before.
                if (!TextUtils.isEmpty(item.getMatchInfo().getLiveTypeDetail())){
                    ((TextView)helper.getView(R.id.tv_ball)).setText(item.getMatchInfo().getLiveTypeDetail());
                    helper.getView(R.id.tv_ball).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tv_ball).setVisibility(View.GONE);
                }

                // The label image is shown and loaded only when a label URL exists; otherwise it
                // is hidden so a recycled image does not show.
                if (!TextUtils.isEmpty(item.getMatchInfo().getLabelUrl())){
                    helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getMatchInfo().getLabelUrl()).into((ImageView) helper.getView(R.id.iv_label));
                }else {
                    helper.getView(R.id.iv_label).setVisibility(View.GONE);
                }

            }
        };

        hotAnchorRv.setAdapter(hotAnchorAdapter);
        hotAnchorAdapter.setOnItemClickListener((adapter, view, position) -> {//热点赛程是跳入直播间的地方

            try {
                // Any exception while reading the room, such as a missing field, is caught and
                // printed, so a bad item only leaves the click without effect.
                AnchorMatches.AnchorMatchesBean.RoomInfoBean roomInfoBean = hotAnchorList.get(position).getRoomInfo();
                String title = hotAnchorList.get(position).getMatchInfo().getTitle();
                IntentStart.jumpLiveRoom(mContext, roomInfoBean.getLiveInputType(), 1, title, roomInfoBean.getMasterPullStreamUrl(), "" + roomInfoBean.getId()
                , hotAnchorList.get(position).getMatchInfo().getCoverUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 精英赛程视图
     */
    private void initBestPlanAdapter() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        bestPlanRv.setLayoutManager(layoutManager1);
        bestPlanAdapter = new BaseQuickAdapter<BestPlan.BestPlanBean, BaseViewHolder>(R.layout.item_best_plan, bestPlanlist) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BestPlan.BestPlanBean item) {
                ViewGroup.LayoutParams layoutParams = helper.getView(R.id.bestPlanLayout).getLayoutParams();
                // Sizes each item to a quarter of the screen width less 45 dp; for example 1080 px
                // at density 3 gives (1080 - 135) / 4 = 236 px after integer division.
                layoutParams.width = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(45)) / 4;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                helper.getView(R.id.bestPlanLayout).setLayoutParams(layoutParams);
                ((UserPhotoView) helper.getView(R.id.avatar)).setPhotoData(item.getAnchorSummaryInfo().getAnchorInfo().getAvatar(),
                        item.getAnchorSummaryInfo().getAnchorInfo().getIsKing());
                helper.setText(R.id.username, item.getAnchorSummaryInfo().getAnchorInfo().getUsername());
                // Only the first win label's content is shown.
                helper.setText(R.id.content, item.getAnchorSummaryInfo().getWinLabelList().get(0).getContent());
            }
        };
        bestPlanRv.setAdapter(bestPlanAdapter);
        bestPlanAdapter.setOnItemClickListener((adapter, view, position) -> {//精英赛程的点击
                    // Opens the anchor's homepage by uid, turned into a string by concatenating
                    // with "".
                    IntentStart.toHomepage(mContext, "" + bestPlanlist.get(position).getAnchorSummaryInfo().getAnchorInfo().getUid());
                }
        );
    }

    /**
     * 热舞数据
     */
    private void initHotMotionAdapter() { //热舞数据简单理解为热点的数据而已
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        hotMotionRv.setLayoutManager(layoutManager1);
        // The adapter wraps hotMotionList, which queryHotInfoList refills from the hot banner.
        hotMotionClassifyAdapter = new HotMotionClassifyAdapter(hotMotionList, mContext);
        hotMotionRv.setAdapter(hotMotionClassifyAdapter);
    }
    //endregion

    //region オーバーライドされたメソード群
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent( MessageEvent event) {
        switch (event.getMsgId()) {
            case 106:
                // autoRefresh plays the pull-down animation and calls onRefresh, which reloads
                // everything; the null check covers events that arrive before onActivityCreated.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case 155:
                setTopBG();
                break;
        }
    }

    private void setTopBG(){
        Log.e("99888", "" + MySharedPreferences.getInstance().getBoolean("get_theme_by_festival"));
        // When the festival theme flag is false the local red shape is shown; otherwise the image
        // from the stored middle_back_ground preference is loaded.
        if (!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")){
            Glide.with(getActivity())
                    .load(R.drawable.shape_bg_red_2)
                    .into(iv_top_bg);
        }else {
            // Errors while loading the festival background are caught and printed, leaving the
            // previous image in place.
            try {
                Log.e("544545454", "" + MySharedPreferences.getInstance().getString("middle_back_ground")) ;
                Glide.with(getActivity())
                        .load(MySharedPreferences.getInstance().getString("middle_back_ground"))
                        .into(iv_top_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the header fields set by the injector; code that could run after this, such as the
        // timer ticks, must not touch them, which is why the timer is cancelled below.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Removes the pending delayed video resume so it does not run against a destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Each latest request callback is disposed; the list fields and isDataLoaded remain so the
        // next view can show retained data.
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        if (anchorMatchOnSuccess != null) {
            anchorMatchOnSuccess.dispose();
        }
        if (hotPointInfoOnSuccess != null) {
            hotPointInfoOnSuccess.dispose();
        }
        if (bestPlanInfoOnSuccess != null) {
            bestPlanInfoOnSuccess.dispose();
        }
        if (hotInfoListOnSuccess != null) {
            hotInfoListOnSuccess.dispose();
        }
        if (activityCountDownOnSuccess != null) {
            activityCountDownOnSuccess.dispose();
        }
        // Stops the countdown so onTick no longer writes to cdDay and the other digit views, which
        // are now null.
        cancelActivityTimer();
    }

    //endregion

    //region 网络请求クラス
    //刚进入的时候就有的请求
    /**
     * query 轮眺图
     */
    private void getBannerImage() {
        // Captured by the callback below to log how long the request took.
        long startTime = System.currentTimeMillis();
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                Log.d("HomeRecommend", "Banner加载成功，耗时: " + duration + "ms");
                NetJsonBean<BannerImage> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                // A success without images leaves the banner as it was; a failure code shows the
                // server message.
                if (netBean.isSuccess()) {
                    if (netBean.getData() != null && netBean.getData().getWheelPlayImages() != null) {
                        bannerViewInit(netBean.getData().getWheelPlayImages());
                    }
                } else {
                    Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                Log.e("HomeRecommend", "Banner加载失败，耗时: " + duration + "ms，错误: " + errorMsg);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        // The request's result arrives in bannerImageOnSuccess.
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 1);
    }

    /**
     * 配置轮眺图
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImages) {
        // An empty list hides the whole banner container instead of showing an empty banner.
        if (wheelPlayImages.size() == 0) {
            bannerRl.setVisibility(View.GONE);
        } else {
            bannerRl.setVisibility(View.VISIBLE);
            banner.setBannerList(wheelPlayImages);
        }
    }

    /**
     * 赛事倒计时
     */
    private void getReciprocalActivityInfo() {
        activityCountDownOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Cancelling first on every result means at most one countdown timer runs even
                // when the request repeats.
                cancelActivityTimer();
                NetJsonBean<ActivityCountDown> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<ActivityCountDown>>() {
                }.getType());
                // A countdown is shown only when data, event info and banner info are all present;
                // otherwise the layout is hidden.
                if (netBean.isSuccess() && netBean.getData() != null && netBean.getData().getEventInfo() != null && netBean.getData().getBannerInfo() != null) {
                    activityCountDown = netBean.getData();
                    // Without a logo the layout stays hidden, although activityCountDown is still
                    // stored.
                    if (!TextUtils.isEmpty(netBean.getData().getBannerInfo().getLogo())) {
                        startActivityCountDown(netBean.getData().getEventInfo().getCountDown());
                        matchCountDownLayout.setVisibility(View.VISIBLE);
                        GlideUtil.setImg(mContext, netBean.getData().getBannerInfo().getLogo(), matchCountDownImage, R.mipmap.default_video);
                    } else {
                        matchCountDownLayout.setVisibility(View.GONE);
                    }
                } else {
                    matchCountDownLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                cancelActivityTimer();
            }
        });
        mAnchorImpl.getReciprocalActivityInfo(activityCountDownOnSuccess);
    }

    /**
     * 赛事倒计时定时器
     */
    private void startActivityCountDown(long endTime) {
        //获取相差毫秒数
        long millisInFuture = endTime - System.currentTimeMillis();
        // One second or less leaves nothing to count, so the digits are hidden and no timer
        // starts, while the layout itself can still show.
        if (millisInFuture <= 1000) {
            countDownTimeLayout.setVisibility(View.GONE);
        } else {
            countDownTimeLayout.setVisibility(View.VISIBLE);
            activityCountDownTimer = new CountDownTimer(millisInFuture, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    {//计算差多少天多少时多少分多少秒
                        // Splits whole seconds into days, hours, minutes and seconds; for example
                        // 90061000 ms gives 90061 s, which shows day 1, hour 01, minute 01 and
                        // second 01.
                        long MSecond = millisUntilFinished / 1000;
                        long second = MSecond % 60;//秒
                        long minute = MSecond % 3600 / 60;//分
                        long hour = MSecond % 86400 / 3600;//时
                        long day = MSecond / 86400;//天
                        // The "00" pattern pads hours, minutes and seconds to two digits; days are
                        // shown unpadded.
                        DecimalFormat decimalFormat = new DecimalFormat("00");
                        cdDay.setText(String.valueOf(day));
                        cdHour.setText(decimalFormat.format(hour));
                        cdMinute.setText(decimalFormat.format(minute));
                        cdSecond.setText(decimalFormat.format(second));
                    }
                }

                @Override
                public void onFinish() {
                    // At zero the digits are hidden and the field is cleared, so a later cancel
                    // has nothing left to stop.
                    countDownTimeLayout.setVisibility(View.GONE);
                    cancelActivityTimer();
                }
            }.start();
        }
    }

    private void cancelActivityTimer() {
        // Nulling after cancel makes repeat calls from onDestroyView and the callbacks do nothing.
        if (activityCountDownTimer != null) {
            activityCountDownTimer.cancel();
            activityCountDownTimer = null;
        }
    }

    /**
     * 热点赛程
     */
    private void queryAnchorMatchList() {
        long startTime = System.currentTimeMillis();
        anchorMatchOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                Log.d("HomeRecommend", "热门主播加载成功，耗时: " + duration + "ms");
                NetJsonBean<AnchorMatches> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<AnchorMatches>>() {
                }.getType());
                // A success replaces the whole hot-anchor list in place so the adapter sees the
                // new items.
                if (netBean.isSuccess()) {
                    hotAnchorList.clear();
                    hotAnchorList.addAll(netBean.getData().getAnchorMatches());
                    hotAnchorAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                Log.e("HomeRecommend", "热门主播加载失败，耗时: " + duration + "ms，错误: " + errorMsg);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.queryAnchorMatchList("10", anchorMatchOnSuccess);
    }

    /**
     * 热点活动
     */
    private void getHotPointInfo() {
        hotPointInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<HotPointInfo> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<HotPointInfo>>() {
                }.getType());
                if (netBean.isSuccess()) {
                    if (netBean.getData() != null && netBean.getData().getHotPointInfo() != null) {
                        // Stored for the hotPointBtn click; the text is shown only when the
                        // response carries a hot point.
                        mHotPointInfoBean = netBean.getData().getHotPointInfo();
                        if (mHotPointInfoBean != null)
                            hotPointText.setText(netBean.getData().getHotPointInfo().getText());
                    }
                } else {
                    Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.getHotPointInfo(hotPointInfoOnSuccess);
    }

    /**
     * 精英赛程
     */
    private void getBestPlanInfo() {
        bestPlanInfoOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<BestPlan> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BestPlan>>() {
                }.getType());
                if (netBean.isSuccess()) {
                    // The list is replaced only when the response has plan data; otherwise the
                    // previous plans stay.
                    if (netBean.getData() != null && netBean.getData().getBestPlan() != null) {
                        bestPlanlist.clear();
                        bestPlanlist.addAll(netBean.getData().getBestPlan());
                        bestPlanAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getBestPlanInfo(bestPlanInfoOnSuccess);
    }

    /**
     * 热点资讯,这边包含热舞数据的刷新
     */
    private void queryHotInfoList(int firstFlag) { //ok 这里有一个分页的机制

        // 1 restarts at page 1; any other value moves to the next page, so after a first load two
        // load-mores ask for pages 2 and 3.
        if (firstFlag == 1) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("firstFlag", firstFlag);
        map.put("newId", newId);
        map.put("planId", planId);
        map.put("videoId", videoId);
        // The device flag is the system ANDROID_ID value, or DeviceUtils' unique device id when
        // that value is empty.
        String deviceCode = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
        if (TextUtils.isEmpty(deviceCode)) {
            map.put("deviceFlag", DeviceUtils.getUniqueDeviceId());
        } else {
            map.put("deviceFlag", deviceCode);
        }
        hotInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                {
                    // Message 109, the refresh and load-more end, the normal page state and the
                    // hidden skeleton all come before parsing, so they happen even when the server
                    // reports failure.
                    EventBus.getDefault().post(new MessageEvent(109));
                    finishRefreshLayout();
                    state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                    skeletonScreen.hide();
                    NetJsonBean<HotInfoList> netBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<HotInfoList>>() {
                    }.getType());
                    if (netBean.isSuccess()) {
                        //以下是热舞数据
                        HotBannerBean hotBanner = netBean.getData().getHotBanner();
                        // No hot banner hides the whole hot-motion card; an empty slogan with an
                        // empty or null list hides only its content.
                        if (hotBanner != null) {
                            hotMotionLayout.setVisibility(View.VISIBLE);
                            GlideUtil.setImg(mContext, hotBanner.getBannerImageUrl(), hotMotionBg, R.mipmap.default_video);
                            if (TextUtils.isEmpty(hotBanner.getSlogan()) && (hotBanner.getList() == null || hotBanner.getList().size() <= 0)) {
                                hotMotionContentLayout.setVisibility(View.GONE);
                            } else {
                                hotMotionContentLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(hotBanner.getSlogan())) {
                                    hotMotionText.setVisibility(View.VISIBLE);
                                    hotMotionText.setText(hotBanner.getSlogan());
                                } else {
                                    hotMotionText.setVisibility(View.GONE);
                                }
                                if (hotBanner.getList() != null && hotBanner.getList().size() > 0) {
                                    hotMotionList.clear();
                                    hotMotionList.addAll(hotBanner.getList());
                                    hotMotionClassifyAdapter.notifyDataSetChanged();
                                    hotMotionRv.setVisibility(View.VISIBLE);
                                } else {
                                    hotMotionRv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            hotMotionLayout.setVisibility(View.GONE);
                        }

                        //这里有获取数据
                        if (netBean.getData().getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The old items are cleared only once a first-page response succeeds, so a
                        // failed refresh leaves them on screen.
                        if (firstFlag == 1) {
                            hotInfoList.clear();
                        }
                        List<HotInfoListBean> list = netBean.getData().getHotInfoList();
                        // The last item of each type in the page sets its cursor; types 1, 2 and 4
                        // update newId, videoId and planId, and a page without a type keeps that
                        // cursor from earlier pages.
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getInfoType()) {
                                case 1:
                                    newId = list.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                    break;
                                case 2:
                                    videoId = list.get(i).getVideoCollectInfo().getVideoId();
                                    break;
                                case 4:
                                    planId = list.get(i).getPlanCollectInfo().getPlanInfo().getPlanId();
                                    break;
                            }
                        }
                        hotInfoList.addAll(list);
                        adapter.notifyDataSetChanged();

                        // 标记数据已加载，下次切换过来直接显示
                        isDataLoaded = true;
                        Log.d("HomeRecommend", "数据加载完成，已缓存，下次切换将直接显示");

                        // 恢复视频播放
                        resumeVideo();
                    } else {
                        // A failure code shows the error page but keeps hotInfoList and the
                        // cursors unchanged.
                        state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                        Toast.makeText(mContext, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Log.e("HomeRecommend", "资讯列表加载失败: " + errorMsg);
                // The failure path posts the same message 109 as success and ends both animations,
                // so callers see the load finish either way.
                EventBus.getDefault().post(new MessageEvent(109));
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                skeletonScreen.hide();
                finishRefreshLayout();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        mAnchorImpl.queryHotInfoList(map, hotInfoListOnSuccess);
    }

    //endregion

    private void finishRefreshLayout() {
        // Both are ended whichever gesture started the request, since one hot-info callback serves
        // refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
