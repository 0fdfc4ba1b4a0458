/*
 * Shows a paged, pull-to-refresh list of push orders, or of PDF items when queryType is 5, inside
 * a status layout that switches between normal, empty and error pages. onActivityCreated reads the
 * arguments, picks one of two adapters, adds a banner header for queryType 1 and loads the first
 * page. Pull-to-refresh, load-more, the status layout's reload button and a bus message all go
 * through getPushOrderList, which routes to the PDF request or the plan-list request. Both request
 * paths share pageNo and the refresh layout: pageNo is bumped before a load-more and rolled back
 * when that request fails.
 */
package com.ixvodor.live.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.PlanListInfo;
import com.ixvodor.live.modle.PushOrderBean;
import com.ixvodor.live.modle.ReplyPushPdfInfoMode;
import com.ixvodor.live.modle.ReplyPushPdfMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.FilePdfAdapter;
import com.ixvodor.live.ui.banner.BannerMultipleTypesView;
import com.ixvodor.live.ui.homepage.adapter.PushOrderAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;
import com.ixvodor.live.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushOrderFragment extends Fragment {
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.state_layout)
    MultipleStatusLayout state_layout;
    @InjectView(R.id.frame_layout)
    LinearLayout frameLayout;

    /**
     * Runs the plan-list and banner requests; the PDF request goes through the static
     * AnchorImpl.api() instead.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private Context mContext;
    /**
     * Rows for PushOrderAdapter: cleared on refresh and appended to on load-more, never
     * reassigned.
     */
    private List<PushOrderBean> itemList = new ArrayList<>();
    /**
     * Rows for FilePdfAdapter, filled the same way and passed back to it on every update.
     */
    private List<ReplyPushPdfInfoMode> pdfItemList = new ArrayList<>();
    /**
     * Only one of the two adapters is created, depending on queryType; the other stays null.
     */
    private PushOrderAdapter adapter;
    private FilePdfAdapter filePdfAdapter;

    /**
     * Stays 1 when no arguments are set. A value of 5 selects the PDF list, and 1 also adds the
     * banner header.
     */
    private int queryType = 1;
    private String menuName;
    /**
     * One-based page number shared by both request paths and reset to 1 on every refresh.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Held so the next plan-list request and onDestroyView can dispose it.
     */
    private OnSuccess pushOrderSuccess;
    private OnSuccess bannerImageOnSuccess;
    private BannerMultipleTypesView banner;
    private View view;

    /**
     * Stores both values under the keys that onActivityCreated reads back.
     */
    public static PushOrderFragment newInstance(int queryType, String menuName) {
        PushOrderFragment fragment = new PushOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", queryType);
        bundle.putString("menuName", menuName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_push_order, container, false);
        ButterKnife.inject(this, view);
        // The view can be created again for the same fragment instance, and EventBus throws when
        // an already registered subscriber registers a second time.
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
            queryType = getArguments().getInt("queryType");
            menuName = getArguments().getString("menuName");
        }
        // The listener is set before the first load so the refresh and load-more gestures stop
        // through finishRefreshLayout.
        initRefreshLayout();
        if (queryType == 5) {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.PDF_PATCH_BACKGROUND));
            initFileAdapter();
        } else {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.ColorWhite));
            initAdapter();
        }
        // addHeader uses adapter, which exists only when queryType is not 5; queryType 1 meets
        // that.
        if (queryType == 1) {
            addHeader();
            getBannerImage(); //获取banner
        }
        getPushOrderList(true);
        // Reload starts over from page 1, like a pull refresh.
        state_layout.setReloadListener(() -> getPushOrderList(true));
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 初始化刷新框架
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPushOrderList(true);
                // The banner is reloaded only on a pull refresh, never on load-more.
                if (queryType == 1){
                    getBannerImage();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPushOrderList(false);
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initFileAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//布局的方向
        mRecyclerView.setLayoutManager(linearLayoutManager);
        filePdfAdapter = new FilePdfAdapter(mContext, pdfItemList);
        mRecyclerView.setAdapter(filePdfAdapter);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//布局的方向
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PushOrderAdapter(itemList, queryType, menuName, mContext);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 添加头部内容（banner）
     */
    private void addHeader() {
        View headView = getLayoutInflater().inflate(R.layout.push_order_header, null, false);
        banner = headView.findViewById(R.id.banner);
        adapter.addHeaderView(headView);

        // The banner follows this fragment's view lifecycle through the observer.
        getViewLifecycleOwner().getLifecycle().addObserver(banner);
        banner.setRecyclerView(mRecyclerView);
    }

    /**
     * Single entry point for all loads. true restarts at page 1 and false requests the next page.
     */
    private void getPushOrderList(boolean isRefresh) {
        if (queryType == 5) {
            getPdfList(isRefresh);
        } else {
            getOriginPushOrderList(isRefresh);
        }
    }

    private void getPdfList(boolean isRefresh) {
        // Clearing the no-more-data flag lets load-more work again after an earlier load reached
        // the last page.
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
        } else {
            // Incremented before the request. Example: pageNo 2 becomes 3, and if the request
            // fails onError sets it back to 2, so the next load-more asks for page 3 again.
            pageNo += 1;
        }
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes the page as pageNum, while the plan-list request sends pageNo.
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNo);
        InternetClient.getInstance().addDispose(AnchorImpl.api().getPushPDF(map)
                .compose(Convert.io_main())
                .subscribe(result -> {
                    pdfList(result);
                }, new InternetException() {
                    @Override
                    public void onError(int code, String msg) {
                        if (!isRefresh) {
                            pageNo -= 1;
                        }
                        ToastUtils.show(getContext(), "网络错误");
                        // Any failure switches to the error page, whose reload listener retries
                        // from page 1.
                        state_layout.setEmptyText("暂无数据！").changePageState(MultipleStatusLayout.PageState.ERROR);
                        finishRefreshLayout();
                    }
                }));
    }

    /**
     * For any non-null result, the normal page is restored and the spinners stop before success is
     * checked. An unsuccessful response or missing data then returns and leaves the list as it
     * was.
     */
    private void pdfList(NetJsonBean<ReplyPushPdfMode> result) {
        if (result != null) {
            state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.NORMAL);
            finishRefreshLayout();
            ReplyPushPdfMode data = result.getData();
            if (!result.isSuccess() || data == null) {
                return;
            }
            // A hasNextMark of 0 stops further load-more until the next refresh clears the flag.
            if (data.getHasNextMark() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Page 1 replaces the list and later pages append to it. A refresh always sets pageNo
            // to 1 first.
            if (pageNo == 1) {
                pdfItemList.clear();
            }
            pdfItemList.addAll(data.getCompetitiveLottery());
            // The empty page shows only when nothing has been loaded across all pages, not when a
            // single later page is empty.
            if (pdfItemList.size() <= 0) {
                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
            }
            filePdfAdapter.notifyDataSetChanged(pdfItemList);
        }
    }

    private void getOriginPushOrderList(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
        } else {
            pageNo += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // Disposing the earlier callback before replacing it keeps at most one plan-list callback
        // held in this field.
        if (pushOrderSuccess != null) {
            pushOrderSuccess.dispose();
        }
        pushOrderSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                finishRefreshLayout();
                state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.ERROR);
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // NetJsonBean<PlanListInfo> rather than a raw map.
                Type type = new TypeToken<NetJsonBean<PlanListInfo>>() {
                }.getType();
                NetJsonBean<PlanListInfo> netJsonBean = (NetJsonBean<PlanListInfo>) GsonTool.json2Bean(result, type);
                // A failed or data-less response leaves itemList unchanged, but the empty check
                // below still runs.
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        if (netJsonBean.getData().getHasNextMark() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (isRefresh) {
                            itemList.clear();
                        }
                        itemList.addAll(netJsonBean.getData().getPlanListInfoList());
                    }
                }
                if (itemList.size() <= 0) {
                    state_layout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(String err) {
                // Undoes the increment from this load-more, so the same page is requested next
                // time.
                if (!isRefresh) {
                    pageNo -= 1;
                }
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.ERROR);
            }
        });
        mAnchorImpl.getPlanListInfo(map, pushOrderSuccess);
    }

    /**
     * One listener serves both gestures, so both are finished and whichever one is running stops.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 获取banner
     */
    private void getBannerImage() {
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
        bannerImageOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType();
                NetJsonBean<BannerImage> netJsonBean = (NetJsonBean<BannerImage>) GsonTool.json2Bean(result, type);
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null && netJsonBean.getData().getWheelPlayImages() != null) {
                        bannerViewInit(netJsonBean.getData().getWheelPlayImages());
                    }
                }

            }

            @Override
            public void onFault(String err) {

            }
        });
        // The callback is registered before the call, so onDestroyView can dispose it while the
        // request is in flight.
        mAnchorImpl.getNewsBannerImage(bannerImageOnSuccess, 19);
    }

    /**
     * 初始化Banner
     */
    private void bannerViewInit(List<BannerImage.WheelPlayImagesBean> wheelPlayImages) {
        // The list is never null here because onSuccess filters null. An empty list hides the
        // banner, and a non-empty one shows it and replaces its contents.
        if (wheelPlayImages.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setBannerList(wheelPlayImages);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only message id 146 triggers a reload, always from page 1.
        if (messageEvent.getMsgId() == 146) {
            getPushOrderList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by ButterKnife.inject in onCreateView.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each new request disposes the earlier callback of its kind, so only the most recent
        // ones are left to dispose here.
        if (pushOrderSuccess != null) {
            pushOrderSuccess.dispose();
        }
        if (bannerImageOnSuccess != null) {
            bannerImageOnSuccess.dispose();
        }
    }
}
