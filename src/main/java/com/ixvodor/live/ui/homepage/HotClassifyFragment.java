/*
 * Shows a paged, vertically scrolling hot list of news and video entries under a banner header,
 * with pull-to-refresh and load-more. After the views are bound, onActivityCreated sets up the
 * refresh layout, adapter, header and a skeleton placeholder, and onResume starts loading only
 * when the list is empty. queryHotInfo sends the last seen news id and video id as a cursor. It
 * replaces or appends entries in hotInfoList, which the adapter shares, and moves the status
 * layout between normal, empty and error. getBannerImage fills or hides the header banner, and
 * onDestroyView unbinds the views and releases the event subscription, the handler and both
 * request callbacks.
 */
package com.ixvodor.live.ui.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.HotInfoList;
import com.ixvodor.live.modle.HotInfoListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.liveplayer.gsyvideoplayer.ScrollCalculatorHelper;
import com.ixvodor.live.ui.liveplayer.view.ScreenUtils;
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

public class HotClassifyFragment extends Fragment {


    /**
     * These are set by the view injector in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so they hold views only between those two calls.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    MultipleStatusLayout state_layout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Handler mHandler;
    private Context mContext;
    private HotInfoAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * The adapter is built over this same list object, so the list is cleared and appended to in
     * place, followed by notifyDataSetChanged, and never replaced.
     */
    private List<HotInfoListBean> hotInfoList = new ArrayList<>();
    private BannerMultipleTypesView banner;
    private RelativeLayout bannerRl;
    /**
     * Read from the "type" argument set by newInstance, and stays 0 when the fragment has no
     * arguments.
     */
    private int type = 0;
    private boolean mIsLooping = true;
    private View view;
    /**
     * Paging cursor: the ids of the last news entry and the last video entry received, sent with
     * the next load-more request; loadingData resets both to 0 to start again from the first page.
     */
    private int newId = 0;
    private int videoId = 0;
    private ImageView bannerBg;
    private OnSuccess hotOnSuccess, bannerOnSuccess;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Putting type into the argument bundle lets it survive when the system recreates the
     * fragment, which a constructor argument would not.
     */
    public static HotClassifyFragment newInstance(int type) {
        HotClassifyFragment fragment = new HotClassifyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hot_classify, container, false);
        // Binding has to happen here, because onActivityCreated already uses mRecyclerView,
        // mRefreshLayout and state_layout.
        ButterKnife.inject(this, view);
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // registering again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The order matters: addHeader and initSkeletonLayout both use the adapter that
        // initAdapter creates.
        initRefreshLayout();

        initAdapter();

        addHeader();

        initSkeletonLayout();
        // If the list still holds entries from before the view was recreated, the skeleton is
        // hidden at once and only the banner is fetched again; the list is not reloaded.
        if (hotInfoList.size() > 0) {
            skeletonScreen.hide();
            getBannerImage();
        }

        // Tapping reload in the empty or error state runs the same first-page load as
        // pull-to-refresh.
        state_layout.setReloadListener(this::loadingData);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("909090", hotInfoList.size() + "");
        // Data is loaded only when nothing is listed yet, so coming back to a filled list keeps it
        // as it is.
        if (hotInfoList.size() < 1) {
            loadingData();
        }
    }


    /**
     * 从第一页重新加载列表和轮播图
     */
    private void loadingData() {
        // This clears the no-more-data state that a last page set through
        // finishLoadMoreWithNoMoreData, so load-more works again after a refresh.
        mRefreshLayout.setNoMoreData(false);
        newId = 0;
        videoId = 0;
        queryHotInfo(true);
        getBannerImage();


    }


    /**
     * 刷新和加载更多功能的实现
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadingData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryHotInfo(false);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void initAdapter() {
        // The play window runs from 180dp above to 180dp below the screen's vertical centre. For
        // example, on a 1920 px screen at 3x density, dp2px(180) is 540, which gives 960 - 540 =
        // 420 to 960 + 540 = 1500 px; the helper receives this window with the videoPlay id.
        int startPosition = ScreenUtils.getHeight(mContext) / 2 - DensityUtil.dp2px(180);
        int endPosition = ScreenUtils.getHeight(mContext) / 2 + DensityUtil.dp2px(180);

        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoPlay, startPosition, endPosition);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HotInfoAdapter(hotInfoList, getContext(), true, mIsLooping);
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
                // On every scroll the helper gets the visible range and its span; for example,
                // items 3 to 6 give a span of 3.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });


    }

    private void addHeader() {
        // The header is inflated without a parent, so the layout params of its XML root are not
        // applied before it is added to the adapter as a header view.
        View headerView = getLayoutInflater().inflate(R.layout.home_new_header, null, false);
        banner = headerView.findViewById(R.id.banner);
        bannerRl = headerView.findViewById(R.id.banner_rl);
        bannerBg = headerView.findViewById(R.id.bannerBg);
        bannerBg.setVisibility(View.VISIBLE);
        adapter.addHeaderView(headerView);
        // The banner follows the fragment's view lifecycle so it can react to the lifecycle changes it
        // observes.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);
    }

    private void resumeVideo() {
        mHandler = new Handler();
        // The 300 ms delay lets playVideo run after the layout pass that the preceding
        // notifyDataSetChanged schedules, so the helper sees the new rows.
        mHandler.postDelayed(() -> {
            scrollCalculatorHelper.playVideo(mRecyclerView);
        }, 300);
    }

    private void initSkeletonLayout() {
        // The list shows 8 static placeholder rows from item_information_skeleton in place of the
        // real adapter until hide is called, which happens on the first-page response, whether it
        // succeeds or fails.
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

    /*查询热点列表*/
    private void queryHotInfo(boolean isRefresh) {

        Map<String, Object> map = new HashMap<>();
        // firstFlag is 1 for a first-page load and 0 for load-more; newId and videoId are the
        // cursor, and both are 0 right after loadingData.
        map.put("firstFlag",isRefresh?1:0);
        map.put("newId", newId);
        map.put("videoId", videoId);
        map.put("pageSize", 10);

        hotOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                // Only a first-page request hides the skeleton; a load-more request runs with it
                // already hidden.
                if (isRefresh) {
                    skeletonScreen.hide();
                }
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                finishRefreshLayout();
                NetJsonBean<HotInfoList> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<HotInfoList>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // A hasNextMark of 0 marks the last page, and load-more then stays disabled
                    // until loadingData clears that state.
                    if (netJsonBean.getData().getHasNextMark() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        // A refresh replaces the whole list, while load-more appends to it.
                        hotInfoList.clear();
                    }
                    List<HotInfoListBean> data = netJsonBean.getData().getHotInfoList();
                    // 记录最后一条新闻和视频的id，作为下一页的查询起点
                    for (int i = 0; i < data.size(); i++) {
                        // The cursor ends at the last entry of each kind in the page. For example,
                        // a page with news 41, video 7 and news 39 leaves newId at 39 and videoId
                        // at 7. A kind missing from the page keeps its earlier id, and any other
                        // infoType is ignored.
                        int infoType = data.get(i).getInfoType();
                        switch (infoType) {
                            case 1:
                                newId = data.get(i).getNewsCollectInfo().getNewInfo().getNewId();
                                break;
                            case 2:
                                videoId = data.get(i).getVideoCollectInfo().getVideoId();
                                break;
                        }
                    }
                    hotInfoList.addAll(data);
                    adapter.notifyDataSetChanged();
                    // The empty state shows only when the list is still empty after appending, so
                    // an empty load-more page leaves the earlier entries visible.
                    if (hotInfoList.size() <= 0) {
                        state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                    }
                    resumeVideo();
                } else {
                    // A response whose isSuccess is false shows the error state even when entries
                    // are already listed, and toasts the message the server sent.
                    state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                try {
                    if (isRefresh) {
                        skeletonScreen.hide();
                    }
                    // On a request failure, entries already listed stay on screen; the error state
                    // replaces them only when nothing is listed.
                    if (hotInfoList.size() <= 0) {
                        state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    }
                    finishRefreshLayout();
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mAnchorImpl.query_hot_info(map, hotOnSuccess);
    }

    /**
     * Both indicators are finished on every response, because the same callbacks serve refresh and
     * load-more and either one may be running.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMsgId();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the three bound views, while hotInfoList and the adapter stay with the
        // fragment for the next onCreateView.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mHandler != null) {
            // This removes a playVideo call that resumeVideo posted and that has not run yet, so
            // it cannot run after the view is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (hotOnSuccess != null) {
            // Each request overwrites these fields, so the latest hot-list and banner callbacks
            // are the ones released here, if a request was ever made.
            hotOnSuccess.dispose();
        }
        if (bannerOnSuccess != null) {
            bannerOnSuccess.dispose();
        }

    }

    /**
     * Requests the banner images, passing the fixed argument 27 as given, and shows or hides the
     * header banner row based on the outcome.
     */
    private void getBannerImage() {

        bannerOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<BannerImage> data = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                // The banner is filled only when the call succeeds and returns a non-null image
                // list; any other outcome, including a network failure, hides the whole banner
                // row.
                if (data.isSuccess() && data.getData() != null && data.getData().getWheelPlayImages() != null) {
                    bannerViewInit(data.getData().getWheelPlayImages());
                } else {
                    bannerRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                bannerRl.setVisibility(View.GONE);
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerOnSuccess, 27);
    }

    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> list) {
        // An empty list also hides the row. Otherwise the row is made visible again, since an
        // earlier failed request may have hidden it.
        if (list.size() == 0) {
            bannerRl.setVisibility(View.GONE);
        } else {
            bannerRl.setVisibility(View.VISIBLE);
            banner.setBannerList(list);

        }
    }


}
