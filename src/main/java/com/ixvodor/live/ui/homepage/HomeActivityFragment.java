/*
 * Shows a paged, pull-to-refresh list of activity items for one classifyId, taken from the
 * fragment arguments, and fetched through AnchorImpl. initViews registers with EventBus, builds
 * the refresh layout and the RecyclerView with its adapter, and loads the first page unless items
 * are already held. queryActivityList sends firstFlag, classifyId and the newId cursor. On success
 * it parses the JSON, clears the list for a first page, appends the items and advances the cursor.
 * On failure it retries up to twice, one second apart. onDestroyView disposes the latest callback
 * and drops queued retries.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseFragment;
import com.ixvodor.live.modle.HotActivityInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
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

public class HomeActivityFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The adapter holds this same list instance, so it is only mutated in place (clear, addAll)
     * and then notifyDataSetChanged is called; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();

    private HotInfoAdapter adapter;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    private int pageNo = 1;
    /**
     * Paging cursor sent as newId. loadingData resets it to 0, and each type-1 item with news info
     * in a response overwrites it, so after a page it holds the id of the last such item.
     */
    private int newId = 0;//如果加载更多，必须
    /**
     * Replaced on every request, including retries, so onDestroyView only reaches the most recent
     * callback.
     */
    private OnSuccess onSuccess;
    private Context mContext;
    private Handler mHandler;

    // 防止重复请求的标志
    private boolean isDataLoaded = false;
    /**
     * Sent as classifyId; stays 0 when the fragment was created without arguments.
     */
    private int start_type;
    /**
     * Counts consecutive failures of the current request chain. With MAX_RETRY_COUNT 2, a page is
     * attempted at most three times: the first call plus two retries.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 2;

    public static HomeActivityFragment newInstance() {
        return new HomeActivityFragment();
    }

    /**
     * Stored in the arguments Bundle so initArguments can read it back when the fragment is
     * recreated.
     */
    public static HomeActivityFragment newInstance(int start_type) {
        HomeActivityFragment fragment = new HomeActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("start_type", start_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            start_type = bundle.getInt("start_type", 0);
        }
    }

    @Override
    protected void initViews() {
        // The check keeps a second initViews call on the same instance from registering twice;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        mHandler = new Handler();
        initRefreshLayout();
        initAdapter();
        setReloadInterface(this);

        // 只有第一次加载且没有缓存数据时才请求网络
        if (!isDataLoaded && hotInfoList.size() == 0) {
            Log.d("HomeActivityFragment", "首次加载，开始请求数据");
            loadingData();
        } else {
            // 有缓存数据，直接显示
            closeDialog();
            changePageState(PageState.NORMAL);
            Log.d("HomeActivityFragment", "已有缓存数据（" + hotInfoList.size() + "条），直接显示");
        }
    }

    /**
     * Shared by the initial load, pull-to-refresh and the error-page reload, all of which restart
     * from the first page with a fresh retry budget.
     */
    private void loadingData() {
        // 重置重试计数
        retryCount = 0;
        newId = 0;
        queryActivityList(1);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Undoes an earlier finishLoadMoreWithNoMoreData so load-more works again after a
                // refresh.
                refreshLayout.setNoMoreData(false);
                loadingData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more gets its own retry budget; firstFlag 0 means the results are
                // appended.
                retryCount = 0;
                queryActivityList(0);
            }
        });
    }

    private void initAdapter() {
        // The start and end offsets form a band 360dp tall centred on the screen. For example, a
        // 2000px screen at density 3 gives 180dp = 540px, so start is 460 and end is 1540. They
        // are passed to ScrollCalculatorHelper with the videoPlay view id.
        int start = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180f);
        int end = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180f);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, start, end);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, true, 0, true);
        adapter.setType(1);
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
                // The last argument is one less than the number of visible rows; visible positions
                // 3 to 6 give 3.
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();
    }

    /**
     * FirstFlag 1 replaces the list with the first page; any other value appends the next page.
     * startTime is captured so both callbacks can log the request duration.
     */
    private void queryActivityList(int FirstFlag) {

        long startTime = System.currentTimeMillis();
        if (FirstFlag == 1) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        HashMap<String, Object> paramsMap = new HashMap<>(); //入参
        paramsMap.put("firstFlag", FirstFlag);//是否第一次请求
        paramsMap.put("classifyId", start_type);//分类信息
        paramsMap.put("newId", newId);//论坛最旧的一条id
        Log.d("HomeActivityFragment", "开始请求活动列表 - firstFlag: " + FirstFlag + ", classifyId: " + start_type + ", newId: " + newId);

        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String success) {
                long endTime = System.currentTimeMillis();
                Log.d("HomeActivityFragment", "活动列表请求成功，耗时: " + (endTime - startTime) + "ms");
                // Only the first 200 characters are logged, so large responses do not flood the
                // log.
                Log.d("HomeActivityFragment", "返回数据: " + (success != null ? success.substring(0, Math.min(200, success.length())) : "null"));

                // Called before parsing so the refresh or load-more spinner stops whatever the
                // outcome.
                finishRefreshLayout();
                try {
                    NetJsonBean<HotActivityInfoList> hotNewsInfoListNetJsonBean = GsonTool.json2Bean(success, new TypeToken<NetJsonBean<HotActivityInfoList>>() {
                    }.getType());

                    if (hotNewsInfoListNetJsonBean.isSuccess()) {
                        changePageState(PageState.NORMAL);
                        closeDialog();
                        isDataLoaded = true; // 标记已成功加载数据

                        HotActivityInfoList hotActivityInfoList = hotNewsInfoListNetJsonBean.getData();
                        if (hotActivityInfoList != null) {
                            List<HotInfoListBean> hotInfoListBeanList = hotNewsInfoListNetJsonBean.getData().getHotActivesInfoList();
                            Log.d("HomeActivityFragment", "获取到 " + (hotInfoListBeanList != null ? hotInfoListBeanList.size() : 0) + " 条数据");

                            // hasNextMark 0 marks the last page; the footer then stops offering
                            // load-more until onRefresh clears the flag.
                            if (hotNewsInfoListNetJsonBean.getData().getHasNextMark() == 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            // The old items are cleared only once a successful response arrives,
                            // so a failed refresh keeps the previous list on screen.
                            if (FirstFlag == 1) {
                                hotInfoList.clear();
                            }

                            if (hotInfoListBeanList != null && hotInfoListBeanList.size() > 0) {
                                for (int i = 0; i < hotInfoListBeanList.size(); i++) {
                                    // Each item gets its own try block, so one malformed item is
                                    // logged and still appended instead of losing the whole page.
                                    try {
                                        // Only infoType 1 items with non-null nested news info get
                                        // showType 3 and move the cursor; all other items are
                                        // appended unchanged.
                                        if (hotInfoListBeanList.get(i).getInfoType() == 1) {
                                            if (hotInfoListBeanList.get(i).getNewsCollectInfo() != null &&
                                                    hotInfoListBeanList.get(i).getNewsCollectInfo().getNewInfo() != null) {
                                                hotInfoListBeanList.get(i).getNewsCollectInfo().getNewInfo().setShowType(3);
                                                newId = hotInfoListBeanList.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("HomeActivityFragment", "处理第 " + i + " 条数据时出错: " + e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                hotInfoList.addAll(hotInfoListBeanList);
                                adapter.notifyDataSetChanged();
                                Log.d("HomeActivityFragment", "数据刷新完成，当前总数: " + hotInfoList.size());
                            } else {
                                Log.w("HomeActivityFragment", "返回的数据列表为空");
                                // On an empty first page the list was just cleared, so the adapter
                                // must be told; on an empty load-more nothing changed.
                                if (FirstFlag == 1) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Log.e("HomeActivityFragment", "返回的getData()为null");
                            changePageState(PageState.ERROR);
                        }
                    } else {
                        Log.e("HomeActivityFragment", "接口返回失败: " + hotNewsInfoListNetJsonBean.getMsg());
                        changePageState(PageState.ERROR);
                        closeDialog();
                    }
                } catch (Exception e) {
                    Log.e("HomeActivityFragment", "解析数据异常: " + e.getMessage());
                    e.printStackTrace();
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }

            @Override
            public void onFault(String err) {
                long endTime = System.currentTimeMillis();
                Log.e("HomeActivityFragment", "活动列表请求失败，耗时: " + (endTime - startTime) + "ms，错误: " + err + "，重试次数: " + retryCount);

                finishRefreshLayout();

                // 判断是否需要重试
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    Log.d("HomeActivityFragment", "开始第 " + retryCount + " 次重试...");
                    // 延迟1秒后重试
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            // Retries with the same FirstFlag, so a failed refresh retries the
                            // first page and a failed load-more retries appending.
                            queryActivityList(FirstFlag);
                        }, 1000);
                    }
                } else {
                    Log.e("HomeActivityFragment", "已达到最大重试次数，停止重试");
                    changePageState(PageState.ERROR);
                    closeDialog();
                }
            }
        });
        mAnchorImpl.queryActivityInfoList(paramsMap, onSuccess);
    }


    /**
     * Both are finished because the same callbacks serve pull-to-refresh and load-more, and the
     * code does not track which one is active.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void reloadClickListener() {
        // Shows the loading dialog first; success or final failure later calls closeDialog.
        showDialog();
        loadingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks touch mRefreshLayout and the adapter. The latest callback is disposed and
        // every queued retry is removed, so that work does not run once the view is destroyed.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
