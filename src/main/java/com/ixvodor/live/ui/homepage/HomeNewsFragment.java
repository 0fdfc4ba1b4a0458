/*
 * Shows a paged news feed in a RecyclerView with a banner header, backed by SmartRefreshLayout for
 * pull-to-refresh and load-more. A refresh resets the page number and the three per-type cursor
 * IDs, then requests page 1, which replaces hotInfoList. Each load-more bumps the page and sends
 * the cursors taken from the last page, which is appended. A failed list request is retried after
 * one second on mHandler, and the same handler runs the delayed video autoplay; onDestroyView
 * clears it and disposes both request listeners. An EventBus message with id 155 reloads the
 * header background.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.example.jasonutil.util.MySharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.HotInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.KingHotInfoBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.liveplayer.view.ScreenUtils;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewsFragment extends BaseFragment implements BaseFragment.ReloadInterface{
    /**
     * Counts retries after the first failure, so one user action makes at most three list
     * requests.
     */
    private static final int MAX_RETRY_COUNT = 2; // 最大重试次数
    private Context mContext;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter gets this same list instance, so it is changed in place (clear, addAll) and each
     * change must be followed by a notify call. Being a fragment field, it keeps its items when
     * the view is recreated.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private BaseMultiItemQuickAdapter adapter;
    /**
     * Starts at 1 and only changes in queryHotInfoList: reset to 1 on a refresh, incremented on
     * load-more.
     */
    private int pageNo = 1;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Cursors sent with every list request: the id of the last item of each info type seen so far.
     * All three are reset to 0 by loadingData.
     */
    private int newId;
    private int hotListId;
    private int videoId;
    private RelativeLayout bannerRl;
    private BannerMultipleTypesView banner;
    /**
     * Read from the "headShowType" argument in initViews; it must be set before addHeader, which
     * uses it to show or hide bannerBg.
     */
    private int headShowType = 1; // 1.显示背景图  2.不显示背景图
    private ImageView bannerBg;
    /**
     * Each request overwrites these holders, so only the latest list and banner requests are
     * disposed in onDestroyView.
     */
    private OnSuccess hotInfoListOnSuccess;
    private OnSuccess bannerImageOnSuccess;
    /**
     * Created lazily in resumeVideo; a retry is posted only when it already exists.
     */
    private Handler mHandler;
    
    // 用于跟踪数据是否已加载，避免重复请求
    private boolean isDataLoaded = false;
    // 用于跟踪banner是否已加载
    private boolean isBannerLoaded = false;
    // 重试计数器，避免无限循环重试
    private int retryCount = 0;

    /**
     * Header background shown (type 1).
     */
    public static HomeNewsFragment newInstance() {
        HomeNewsFragment fragment = new HomeNewsFragment();
        Bundle args = new Bundle();
        args.putInt("headShowType", 1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Header background hidden (type 2). The url parameter is not stored; only the type goes into
     * the arguments.
     */
    public static HomeNewsFragment newInstance(String url) {
        HomeNewsFragment fragment = new HomeNewsFragment();
        Bundle args = new Bundle();
        args.putInt("headShowType", 2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void initViews() {
        // EventBus throws on a second register of the same subscriber, so it is guarded because
        // initViews runs again for each new view.
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
        // Must be set before initAdapter, which reads the screen height through mContext.
        mContext = getActivity();
        
        // 获取传递的参数
        if (getArguments() != null) {
            headShowType = getArguments().getInt("headShowType");
        }
        
        // Order matters: addHeader calls adapter.addHeaderView and passes mRecyclerView to the
        // banner, so the adapter and list must exist first.
        initRefreshLayout();
        initAdapter();
        addHeader();
        setReloadInterface(this);
        
        // 避免重复加载，检查是否已有数据
        if (!isDataLoaded && hotInfoList.size() == 0) {
            // 首次加载或数据为空时才发起请求
            android.util.Log.d("HomeNews", "首次加载，开始请求数据");
            // Runs only when nothing has loaded yet. A recreated view with items already in
            // hotInfoList shows them without requesting the list again.
            loadingData();
        } else {
            // 已有缓存数据，直接显示
            closeDialog();
            // Cached items are already in hotInfoList and bound by the new adapter, so only the
            // page state is restored.
            changePageState(PageState.NORMAL);
            // The banner is fetched again because the recreated header starts empty and
            // onDestroyView cleared isBannerLoaded.
            getBannerImage();
            android.util.Log.d("HomeNews", "已有缓存数据（" + hotInfoList.size() + "条），直接显示，不请求网络");
        }
        
        // Runs after addHeader because it draws into bannerBg, which comes from the header layout.
        setTopBG();
    }


    private void addHeader() {
        View inflate = getLayoutInflater().inflate(R.layout.home_new_header, null, false);
        banner = inflate.findViewById(R.id.banner);
        bannerRl = inflate.findViewById(R.id.banner_rl);
        bannerBg = inflate.findViewById(R.id.bannerBg);
        if (headShowType == 1) {
            bannerBg.setVisibility(View.VISIBLE);
        } else {
            bannerBg.setVisibility(View.INVISIBLE);
        }

        // The header becomes the adapter's first row, so item positions from the layout manager
        // include it.
        adapter.addHeaderView(inflate);

        // Ties the banner to this view's lifecycle, so it is destroyed and dropped with the view.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        // Called after the observer is added; the banner then also knows the list it scrolls
        // inside.
        banner.setRecyclerView(mRecyclerView);

    }

    /**
     * With the "get_theme_by_festival" preference false, the local red drawable is used; otherwise
     * Glide loads whatever the "middle_back_ground" string holds, and any exception while starting
     * the load is only printed.
     */
    private void setTopBG() {
        Log.e("99888",MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")+"");
        if(!MySharedPreferences.getInstance().getBoolean("get_theme_by_festival")){
            Glide.with(getActivity()).load(R.drawable.shape_bg_red_2).into(bannerBg);
        }else{
            try {
                Log.e("544545454",MySharedPreferences.getInstance().getString("middle_back_ground")+"");
                Glide.with(getActivity())
                        .load(MySharedPreferences.getInstance().getString("middle_back_ground"))
                        .into(bannerBg);
            }catch (Exception e){
                e.printStackTrace();
            }
            
        }
    }

    /**
     * Used by the first load, pull-to-refresh and the reload callback; all of them restart from
     * page 1 with fresh cursors and a fresh retry budget.
     */
    private void loadingData() {
        // 重置重试计数
        retryCount = 0;
        
        // The banner is requested once per view; a successful response sets the flag and skips it
        // on later refreshes.
        if (!isBannerLoaded) {
            getBannerImage();
        }

        // Zero cursors together with firstFlag 1 ask for the head of the feed.
        newId = 0;
        hotListId = 0;
        videoId = 0;
        queryHotInfoList(1);
    }

    /**
     * 设置上拉下拉监听
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more after an earlier page with hasNextMark 0 switched it off.
                refreshLayout.setNoMoreData(false);
                loadingData();
            }

            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more gets its own two retries; retries themselves never reset this
                // counter.
                retryCount = 0;
                queryHotInfoList(0);
            }
        });
    }
    private void initAdapter() {
        // Marks a 360 dp band around the screen middle for the video helper, e.g. a 2000 px screen
        // at density 3 gives 1000 − 540 = 460 px to 1000 + 540 = 1540 px.
        int topVisibleHeight =
                ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int bottomVisibleHeight =
                ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);
        scrollCalculatorHelper =
                new ScrollCalculatorHelper(R.id.videoPlay, topVisibleHeight, bottomVisibleHeight);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Receives hotInfoList itself, not a copy, so the fragment's clear and addAll change what
        // the adapter shows.
        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, true);

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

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
                // The third argument is last minus first, e.g. positions 3 to 6 give 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem,
                        lastVisibleItem - firstVisibleItem);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view fetch its banner again; isDataLoaded is kept, so the list is not
        // re-requested.
        isBannerLoaded = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 清理Handler
        if (mHandler != null) {
            // Drops pending retries and autoplay posts so none touches the destroyed views.
            mHandler.removeCallbacksAndMessages(null);
        }
        // 清理网络请求
        if (hotInfoListOnSuccess != null) {
            // Only the most recent requests are reachable here, because each new request
            // overwrites these fields.
            hotInfoListOnSuccess.dispose();
        }
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
    }

    // 获取banner图
    private void getBannerImage() {
        // Captured start time is read in both callbacks to log how long the request took.
        long startTime = System.currentTimeMillis();
        android.util.Log.d("HomeNewsFragment", "开始请求Banner轮播图");
        
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override public void onSuccess(String value) {
                long downloadTime = System.currentTimeMillis() - startTime;
                android.util.Log.d("HomeNewsFragment", "Banner请求成功，耗时: " + downloadTime + "ms");
                
                try {
                    NetJsonBean<BannerImage> bannerImageBean = GsonTool.json2Bean(value,
                            new TypeToken<NetJsonBean<BannerImage>>() {}.getType());

                    // Success marks the banner loaded and moves the whole page to NORMAL, even if
                    // the list has not arrived yet.
                    if (bannerImageBean.isSuccess()) {
                        isBannerLoaded = true; // 标记banner已加载成功
                        changePageState(PageState.NORMAL);
                        closeDialog();
                        
                        // 数据校验
                        if (bannerImageBean.getData() != null && bannerImageBean.getData().getWheelPlayImages() != null) {
                            android.util.Log.d("HomeNewsFragment", "Banner数据: " + bannerImageBean.getData().getWheelPlayImages().size() + " 张图片");
                            bannerViewInit(bannerImageBean.getData().getWheelPlayImages());
                        } else {
                            android.util.Log.w("HomeNewsFragment", "Banner数据为空");
                        }
                    } else {
                        android.util.Log.e("HomeNewsFragment", "Banner接口返回失败: " + bannerImageBean.getMsg());
                        // A banner failure switches the whole page to ERROR, not just the header.
                        changePageState(PageState.ERROR);
                        closeDialog();
                    }
                } catch (Exception e) {
                    android.util.Log.e("HomeNewsFragment", "Banner解析异常: " + e.getMessage());
                    e.printStackTrace();
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override public void onFault(String errMsg) {
                long failTime = System.currentTimeMillis() - startTime;
                android.util.Log.e("HomeNewsFragment", "Banner请求失败，耗时: " + failTime + "ms，错误: " + errMsg);
                // 显示错误状态
                changePageState(PageState.ERROR);
                closeDialog();
            }
        });
        // The 2 is passed to getNewsBannerImage unchanged.
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only message id 155 is handled; every other event is ignored. ThreadMode.MAIN delivers
        // it on the main thread, so the Glide call is allowed.
        if (event.getMsgId() == 155) {
            setTopBG();
        }
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImagesBeans) {
        // Callers pass a non-null list; an empty one hides the whole banner container instead of
        // showing an empty carousel.
        if (wheelPlayImagesBeans.size() == 0){
            bannerRl.setVisibility(View.GONE);
        }else{
            bannerRl.setVisibility(View.VISIBLE);
            banner.setBannerList(wheelPlayImagesBeans);
        }
    }

    /*----------------------------获取资讯信息列表---------------------------*/

    private void queryHotInfoList(int firstFlag) {
        // firstFlag 1 means a refresh (page 1, replace the list) and 0 means load-more (next page,
        // append).
        long startTime = System.currentTimeMillis();
        
        // E.g. after page 1, a load-more sends pageNo 2, and a refresh sends 1 again.
        if (firstFlag == 1) {
            pageNo = 1;
        } else {
            pageNo += 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        //消息流刷新标记：0表示不是第一次刷新；1表示下拉刷新
        params.put("firstFlag", firstFlag);
        //新闻ID
        params.put("newId", newId);
        //王者荣耀HotListId
        params.put("hotListId", hotListId);
        //视频ID
        params.put("videoId", videoId);

        android.util.Log.d("HomeNewsFragment", "开始请求资讯列表 - pageNo: " + pageNo + ", firstFlag: " + firstFlag + ", newId: " + newId);

        hotInfoListOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override public void onSuccess(String value) {
                long downloadTime = System.currentTimeMillis() - startTime;
                android.util.Log.d("HomeNewsFragment", "资讯列表请求成功，耗时: " + downloadTime + "ms");
                android.util.Log.d("HomeNewsFragment", "返回数据: " + (value != null ? value.substring(0, Math.min(200, value.length())) : "null"));
                
                // Stops both spinners before parsing, so they end even when parsing throws.
                finishRefreshLayout();
                try {
                    NetJsonBean<HotInfoList> bean = GsonTool.json2Bean(value,
                            new TypeToken<NetJsonBean<HotInfoList>>() {}.getType());

                    if (bean.isSuccess()) {
                        changePageState(PageState.NORMAL);
                        closeDialog();
                        isDataLoaded = true; // 标记数据已加载成功
                        
                        // 数据校验，避免空指针异常
                        if (bean.getData() != null) {
                            List<HotInfoListBean> list = bean.getData().getHotInfoList();
                            android.util.Log.d("HomeNewsFragment", "获取到 " + (list != null ? list.size() : 0) + " 条数据");
                            
                            // hasNextMark 0 marks the last page and disables load-more until the
                            // next refresh.
                            if (bean.getData().getHasNextMark() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // The old items are dropped only once a successful page-1 response
                            // with data has arrived; a failed refresh leaves them on screen.
                            if (firstFlag == 1) {
                                hotInfoList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (list != null && list.size() > 0) {
                                // Items are added before the cursor loop, so an item whose id
                                // lookup fails is still shown.
                                hotInfoList.addAll(list);
                                // Each matching item overwrites its type's cursor, so the last one
                                // in the page wins, e.g. types 1 (id 10), 2 (id 7), 1 (id 12)
                                // leave newId 12, videoId 7 and hotListId unchanged.
                                for (int i = 0; i < list.size(); i++) {
                                    // 记录各类型最后一条的ID，用于下一页请求
                                    try {
                                        switch (list.get(i).getInfoType()) {
                                            case 1:
                                                if (list.get(i).getNewsCollectInfo() != null && 
                                                    list.get(i).getNewsCollectInfo().getNewInfo() != null) {
                                                    newId = list.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                                }
                                                break;


                                            case 2:
                                                if (list.get(i).getVideoCollectInfo() != null) {
                                                    videoId = list.get(i).getVideoCollectInfo().getVideoId();
                                                }
                                                break;


                                            case 5:
                                                List<KingHotInfoBean> kingHotInfo = list.get(i).getKingHotInfo();
                                                if (kingHotInfo != null && kingHotInfo.size() > 0) {
                                                    // For type 5 the cursor is the hotListId of the last
                                                    // entry in that item's list.
                                                    hotListId = kingHotInfo.get(kingHotInfo.size() - 1).getHotListId();
                                                }
                                                break;

                                            default:
                                                break;
                                        }
                                    } catch (Exception e) {
                                        // One bad item is logged and skipped; the loop goes on
                                        // with the rest.
                                        android.util.Log.e("HomeNewsFragment", "处理第 " + i + " 条数据时出错: " + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Starts autoplay for the new rows after the delay set in
                                // resumeVideo.
                                resumeVideo();
                                android.util.Log.d("HomeNewsFragment", "数据刷新完成，当前总数: " + hotInfoList.size());
                            } else {
                                android.util.Log.w("HomeNewsFragment", "返回的数据列表为空");
                            }
                        } else {
                            android.util.Log.e("HomeNewsFragment", "返回的getData()为null");
                            changePageState(PageState.ERROR);
                        }
                    } else {
                        android.util.Log.e("HomeNewsFragment", "接口返回失败: " + bean.getMsg());
                        changePageState(PageState.ERROR);
                        closeDialog();
                    }
                } catch (Exception e) {
                    android.util.Log.e("HomeNewsFragment", "解析数据异常: " + e.getMessage());
                    e.printStackTrace();
                    changePageState(PageState.ERROR);
                    closeDialog();
                }

            }

            @Override public void onFault(String errMsg) {
                long failTime = System.currentTimeMillis() - startTime;
                android.util.Log.e("HomeNewsFragment", "资讯列表请求失败，耗时: " + failTime + "ms，错误: " + errMsg + "，重试次数: " + retryCount);
                
                // Ends the refresh and load-more spinners whether or not a retry follows.
                finishRefreshLayout();
                
                // 限制最大重试次数，避免无限循环重试
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    android.util.Log.d("HomeNewsFragment", "开始第 " + retryCount + " 次重试...");
                    
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            if (firstFlag != 1) {
                                // Undoes the increment that queryHotInfoList is about to make, so
                                // the retry asks for the same page, e.g. a failed page 3 goes back
                                // to 2 and then returns to 3.
                                pageNo -= 1;
                            }
                            queryHotInfoList(firstFlag);
                        }, 1000); // 1秒后重试
                    }
                } else {
                    android.util.Log.e("HomeNewsFragment", "已达到最大重试次数，停止重试");
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }
        });

        mAnchorImpl.queryNewsHotInfoList(params, hotInfoListOnSuccess);
    }

    /**
     * 关闭刷新和加载更多
     */
    private void finishRefreshLayout() {
        // Calling both is harmless because each only ends an operation that is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Override
    public void reloadClickListener() {
        // Callback registered in initViews through setReloadInterface; it shows the loading dialog
        // and restarts from page 1.
        showDialog();
        loadingData();
    }

    @Override public void onResume() {
        super.onResume();
        // Resumes autoplay for whatever row is in the play band when the fragment returns.
        resumeVideo();
    }

    private void resumeVideo() {
        // Handler() binds to the calling thread's looper. It is created once and reused, so
        // onDestroyView can remove every pending post.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Each call schedules one more post, and onDestroyView removes any that are still pending.
        mHandler.postDelayed(() -> {
            scrollCalculatorHelper.playVideo(mRecyclerView);
        }, 300);
    }
}
