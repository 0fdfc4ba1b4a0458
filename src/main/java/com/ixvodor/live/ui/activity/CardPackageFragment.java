/*
 * Shows one tab of the user's card and coupon list, chosen by a queryType argument, loads it from
 * the server and routes taps on each entry. onCreateView inflates the layout, binds views and
 * registers with EventBus. onActivityCreated reads queryType, builds the list and refresh layout
 * and makes the first request. getCouponList and receiveCoupon share the one onSuccess callback
 * field, so starting either request disposes whichever callback was pending. A successful claim
 * posts message 156, and each instance still registered reloads its list in onMessageEvent.
 */
package com.ixvodor.live.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.LoadingProgressDialog;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ReplyCardCouponInfoDTOSMode;
import com.ixvodor.live.modle.ReplyCardInfoMode;
import com.ixvodor.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.adapter.PackageCardListAdapter;
import com.ixvodor.live.ui.liveplayer.CallCenterActivity;
import com.ixvodor.live.ui.myaccount.ExchangeCenterActivity;
import com.ixvodor.live.utils.Constants;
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

public class CardPackageFragment extends Fragment {

    private View view;
    private Context mContext;
    /**
     * Which list this tab shows. CardPackageMainActivity passes 1, 2 or 3, and the right-button
     * handler claims on 1 and does nothing on 3.
     */
    private int queryType;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    MultipleStatusLayout state_layout;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private OnSuccess onSuccess;
    /**
     * Handed to the adapter when it is built. Afterwards it is only cleared and refilled in place,
     * never replaced.
     */
    private List<ReplyCardCouponInfoDTOSMode> itemList = new ArrayList<>();
    private PackageCardListAdapter adapter;
    /**
     * Address from the latest successful list response, passed on to CardInfoActivity. It stays
     * null until such a response arrives.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;
    private LoadingProgressDialog dialog;

    /**
     * Stores queryType in the arguments so the value is still there when the system recreates the
     * fragment. onActivityCreated reads it back and keeps 0 if there are no arguments.
     */
    public static CardPackageFragment newInstance(int queryType) {

        CardPackageFragment fragment = new CardPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType", queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_card_package, container, false);
        ButterKnife.inject(this, view);
        // The check avoids EventBus's exception for registering the same subscriber twice when the
        // view is created again while the fragment is still registered.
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
        }
        // initAdapter must run after queryType is read, because it passes queryType to the adapter
        // at build time.
        initAdapter();
        initRefreshLayout();
        // The status layout's reload action and pull-to-refresh both rerun the same list request.
        state_layout.setReloadListener(() -> {
            getCouponList();
        });
        getCouponList();
    }

    private void initRefreshLayout() {
        // The whole list comes back from one request with no paging parameter, so only
        // pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCouponList();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PackageCardListAdapter(mContext, itemList);
        adapter.setQueryType(queryType);
        recyclerView.setAdapter(adapter);

        // Tapping an entry opens HtmlActivity. The url that ends up in the bundle is the detail
        // page built from the base URL and the entry's coupon id.
        adapter.setListClickListener((v, model) -> {
            Bundle bundle = new Bundle();
            bundle.putString("source_page", "使用说明");
            bundle.putString("title", "使用说明");
            bundle.putString("url", model.getDetailUrl());
            bundle.putString("url", Constants.getBaseUrl() + "H5/topic/#/APP/cardBagDetails?id=" + model.getCouponId());
            IntentStart.star(mContext, HtmlActivity.class, bundle);
        });

        // The right-hand button depends on the tab. With queryType 1 it claims the coupon, with 3
        // it does nothing, and on any other tab it opens a screen chosen by the coupon type.
        adapter.setOnRightIvClick((v, model) -> {
            if (queryType == 1) {
                receiveCoupon(model.getCouponId());
            } else if (queryType == 3) {
                // 已经使用了，就不再作任何事情

            } else {
                // A null or empty coupon type does nothing. Otherwise the keyword checks run in
                // order and the first match wins. A type matching none of them opens
                // CardInfoActivity with the saved address.
                String couponType = model.getCouponType();
                if (!TextUtils.isEmpty(couponType)) {
                    if (couponType.contains("抽奖")) {//抽奖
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
                        // The key couponId carries the entry's receive id, not its coupon id.
                        bundle.putInt("couponId", model.getReceiveId());
                        IntentStart.star(mContext, CardInfoActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void getCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("queryType", queryType);
        // Because the field is shared with receiveCoupon, this disposes whatever callback is
        // pending, whether it belongs to a list load or a claim.
        if (onSuccess != null) onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The spinner stops and the page returns to NORMAL before parsing. This happens on
                // any success callback, even one whose body then fails the checks below.
                finishRefreshLayout();
                state_layout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<ReplyCardInfoMode> netJsonBean = (NetJsonBean<ReplyCardInfoMode>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<ReplyCardInfoMode>>() {
                }.getType());
                // The list is replaced only when the response succeeded and carries a non-null
                // coupon list. Otherwise itemList keeps its previous entries and the status layout
                // switches to PACKAGE.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null
                        && netJsonBean.getData().getCardCouponInfoDTOS() != null) {
                    rbListAddress = netJsonBean.getData().getCardCouponUserAddressInfoVO();
                    itemList.clear();
                    itemList.addAll(netJsonBean.getData().getCardCouponInfoDTOS());
                    adapter.notifyDataSetChanged();
                    // A present but empty list also switches to PACKAGE, with a different message
                    // from a failed response.
                    if (itemList.size() <= 0) {
                        state_layout.setEmptyText("你还未领取任何票券").setImageResource(R.mipmap.image_no_card)
                                .changePageState(MultipleStatusLayout.PageState.PACKAGE);
                    }
                } else {
                    state_layout.setEmptyText("没有卡券!").setImageResource(R.mipmap.image_no_card)
                            .changePageState(MultipleStatusLayout.PageState.PACKAGE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request shows PACKAGE with a tap-to-reload prompt, handled by the
                // reload listener set in onActivityCreated. The error text also appears as a
                // toast.
                finishRefreshLayout();
                state_layout.setEmptyText("请点击屏幕，重新加载").setImageResource(R.mipmap.image_no_card)
                        .changePageState(MultipleStatusLayout.PageState.PACKAGE);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getCouponList(map, onSuccess);
    }

    /**
     * refreshLayout is null once onDestroyView has reset the bindings, so a late callback skips
     * finishing the refresh.
     */
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Claims one coupon by id while a loading dialog is shown. On success it does not touch the
     * list itself. It posts message 156 so this and the other registered card package fragments
     * reload.
     */
    private void receiveCoupon(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardVolumeId", id);
        if (onSuccess != null) onSuccess.dispose();
        // Each call builds a new dialog and keeps only the latest in the dialog field.
        showLoadingDialog();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                NetJsonBean<Object> netJsonBean = (NetJsonBean<Object>) GsonTool.json2Bean(json, new TypeToken<NetJsonBean<Object>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    Toast.makeText(mContext, "领取成功~", Toast.LENGTH_SHORT).show();
                    //通知卡包列表刷新
                    EventBus.getDefault().post(new MessageEvent(156));
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                dismissLoadingDialog();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.receiveCoupon(map, onSuccess);
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // 156 is the claim-success message posted by receiveCoupon. Any other id is ignored here.
        if (messageEvent.getMsgId() == 156) {
            getCouponList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending callback is disposed and EventBus unregistered here, so no result or message
        // starts UI work on a destroyed view.
        if (onSuccess != null) onSuccess.dispose();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoadingDialog() {
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        // Does nothing if no dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
