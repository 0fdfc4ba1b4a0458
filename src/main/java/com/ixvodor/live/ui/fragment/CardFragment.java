/*
 * Shows the user's card coupons (queryType 1) in a list with pull-to-refresh and load-more.
 * onActivityCreated registers for EventBus, requests the first page, then wires the refresh layout
 * and the RecyclerView, and message 59 reloads from the first page. mLuckyInfoList is the one list
 * shared with PackageCardListAdapter. Paging sends the receiveId of its last item as the next
 * queryId, while hasNextMark, set from each response, decides whether load-more sends a request.
 * onDestroyView unregisters and disposes the pending request.
 */
package com.ixvodor.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.faster.DataService;
import com.sunsta.bear.presenter.net.InternetException;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.ReplyCardCouponInfoDTOSMode;
import com.ixvodor.live.modle.ReplyCardInfoMode;
import com.ixvodor.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.CardInfoActivity;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.adapter.PackageCardListAdapter;
import com.ixvodor.live.ui.liveplayer.CallCenterActivity;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout1;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡卷页面
 */
public class CardFragment extends Fragment {
    private View view;
    private Context mContext;
    MultipleStatusLayout1 state_layout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Load-more cursor: the receiveId of the last loaded item, with 0 meaning the first page.
     * getPrizeList has its own parameter of the same name, so this field only stores the last
     * cursor chosen in onLoadMore.
     */
    private int queryId = 0;//参数 （queryId）
    /**
     * Set from the latest response; while it is false, load-more shows a toast instead of
     * requesting.
     */
    private boolean hasNextMark = false;
    private Disposable subscribe;
    private PackageCardListAdapter adapter;
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();
    /**
     * Address block from the latest response, passed to CardInfoActivity when a generic coupon's
     * right icon is tapped.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_package_card_fragment, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext= getActivity();
        // EventBus throws if the same subscriber registers twice, and this callback runs again
        // whenever the view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // This runs before initRecyclerView, so the adapter is still null during this call, which
        // is why getPrizeList checks it before its early redraw.
        getPrizeList(0);
        initRefreshLayout();
        initRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId == 59){
            getPrizeList(0);
        }
    }


    private void initRecyclerView() {
        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//RecyclerView的默认动画效果,建议使用
        recyclerView.setHasFixedSize(true);
        /**A RecyclerView.Adapter should be responsible for the loading and displaying of views.*/
        adapter = new PackageCardListAdapter(mContext, mLuckyInfoList);
        recyclerView.setAdapter(adapter);
        adapter.setListClickListener(new PackageCardListAdapter.ListClickListener() {
            @Override
            public void onListClick(int position, ReplyCardCouponInfoDTOSMode info) {
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "使用说明");
                bundle.putString("title", "使用说明");
                bundle.putString("url", info.getDetailUrl());
                // Both puts use the key "url", so this one replaces the detail URL above, and the
                // page opened is the H5 card-bag details page for the coupon's couponId.
                bundle.putString("url", Constants.getBaseUrl()+"H5/topic/#/APP/cardBagDetails?id="+info.getCouponId());
                IntentStart.star(mContext, HtmlActivity.class, bundle);
            }
        });
        // Taps are routed by substring tests on couponType, in this order. "抽奖" opens the
        // lucky-draw web page, and the two discount types open CallCenterActivity. "兑换券" opens
        // ExchangeCenterActivity through starLogin. Anything else opens CardInfoActivity with the
        // saved address and the item's receiveId as couponId. An empty or null type does nothing.
        adapter.setOnRightIvClick((position, mode) -> {
                    String couponType = mode.getCouponType();
                    if (!TextUtils.isEmpty(couponType)) {
                        if (couponType.contains("抽奖")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("source_page", "抽奖");
                            bundle.putString("title", "大转盘");
                            bundle.putString("url", Constants.LUCK_DRAW_URL);
                            IntentStart.star(mContext, HtmlActivity.class, bundle);
                        } else if (couponType.contains("竞猜抵消券") || couponType.contains("商城6折折扣券")) {
                            IntentStart.star(mContext, CallCenterActivity.class);
                        } else if (couponType.contains("兑换券")) {
                            IntentStart.starLogin(mContext, ExchangeCenterActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("address", rbListAddress);
                            bundle.putInt("couponId", mode.getReceiveId());
                            IntentStart.star(mContext, CardInfoActivity.class, bundle);
                        }
                    }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        //整个布局的滑动事件（上拉加载 下拉刷新）

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.setNoMoreData(false);
                // The no-more-data flag is cleared just before this call, so load-more works again
                // after an earlier end of list; the refresh then restarts from cursor 0.
                getPrizeList(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               //上拉加载
                if (hasNextMark) {//如果有数据继续显示就不消停的loading
                    if (mLuckyInfoList != null) {
                        // With three items loaded, lastPosition is 2 and that item's receiveId
                        // becomes the cursor; an empty list sends no request.
                        int lastPosition = mLuckyInfoList.size() - 1;
                        if (lastPosition >= 0) {
                            queryId = mLuckyInfoList.get(lastPosition).getReceiveId();
                            getPrizeList(queryId);
                        }
                    }
                } else {
                    // Stops the layout offering load-more until a pull-to-refresh clears the flag
                    // again.
                    refreshLayout.setNoMoreData(true);
                    ToastUtils.showShort("没有更多数据了");
                }
            }
        });
    }

    private void getPrizeList(int queryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryId", queryId);
        // A first-page request empties the list at once and redraws it if the adapter exists, so
        // stale rows vanish while the request is in flight.
        if (queryId == 0) {
            mLuckyInfoList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        params.put("queryType",  1);
        // Only the latest Disposable is kept in this field; an earlier request is disposed first.
        if (subscribe != null) {
            subscribe.dispose();
        }
        // On success it switches to the normal page and stops both spinners. Null data shows the
        // empty page with text from DataService.defaultEmpty, which gets the server message and a
        // fallback. Otherwise the items are appended, and the list is redrawn, or the no-card page
        // shows if nothing is loaded at all.
        subscribe = AnchorImpl.api().getPackageList(params).compose(Convert.io_main())
                .subscribe(bean -> {
                    /***切换成正常布局**/
                    state_layout.changePageState(MultipleStatusLayout1.PageState.NORMAL);
                    finishRefreshLayout();
                    ReplyCardInfoMode data = bean.getData();
                    if (data != null) {
                        // The lambda captures the parameter, not the field, so 0 here means this
                        // call was a refresh; clearing again makes the first page replace whatever
                        // the list held when it arrived.
                        if (queryId == 0) {
                            mLuckyInfoList.clear();
                        }
                        mLuckyInfoList.addAll(data.getCardCouponInfoDTOS());
                        rbListAddress = data.getCardCouponUserAddressInfoVO();
                        if (mLuckyInfoList != null && mLuckyInfoList.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            state_layout.setEmptyText("你还未领取任何票券").setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                        }
                        // Only exactly 1 allows another page; any other value also tells the
                        // layout there is no more data.
                        if (1 == data.getHasNextMark()) {
                            hasNextMark = true;
                        } else {
                            hasNextMark = false;
                            refreshLayout.setNoMoreData(true);//没有更多数据
                        }
                    } else {
                        state_layout.setEmptyText(DataService.getInstance().defaultEmpty(bean.getMsg(), "你未领取卡券")).setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                    }
                }, new InternetException() {
                    // The retry empty page replaces the list only when nothing is loaded, so rows
                    // already shown stay visible after a failed load-more.
                    @Override
                    public void onError(int status, String msg) {
                        finishRefreshLayout();
                        ToastUtils.showShort("网络异常");
                        if (mLuckyInfoList == null || mLuckyInfoList.size() <= 0) {
                            state_layout.setEmptyText( "系统玩儿命加载中, 请稍后再试!").setImageResource(R.mipmap.image_no_card).changePageState(MultipleStatusLayout1.PageState.PACKAGE);
                        }
                    }
                });
    }

    /**
     * One request path serves both gestures and does not record which one started it, so both
     * spinners are stopped.
     */
    private void finishRefreshLayout() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
           EventBus.getDefault().unregister(this);
        }
        // Disposing the pending request keeps its callbacks from touching the layouts after the
        // view is gone.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }
}
