/*
 * Shows a bottom sheet of goods for a live room, split into a timed rush-purchase list and a gift
 * list, both filled from one room request. onViewCreated reads the room id and anchor name, builds
 * the views and the two adapters, then loads, and pull-to-refresh repeats that load. Tapping a
 * row's purchase button sends a reservation, and the reply decides whether an account-bound notice
 * or a purchase dialog opens as a child dialog. Each request kind keeps its latest callback in its
 * own field. That callback is disposed before a replacement is made and again on dismiss, along
 * with the shared countdown.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvodor.live.R;
import com.ixvodor.live.constant.WZConstants;
import com.ixvodor.live.modle.AppointGoodsBean;
import com.ixvodor.live.modle.LiveGoodsListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.YellowCarList;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.liveplayer.goods.adapter.LiveGoodsListAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.LiveChatHelper;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListDialog extends DialogFragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private TextView title;
    private TextView orderBtn;
    private TextView customerServiceBtn;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusLayout statusLayout;
    private TextView flashSaleText;
    private RecyclerView flashSaleRv;
    private TextView goodGiftText;
    private RecyclerView goodGiftRv;
    private TextView clauseBtn;

    private LiveGoodsListAdapter rushPurchaseAdapter;
    /**
     * The backing lists are owned here and handed to the adapters. The load callback clears and
     * refills them in place, so the adapters keep pointing at the same list objects.
     */
    private List<LiveGoodsListBean> rushPurchaseList = new ArrayList<>();
    private LiveGoodsListAdapter goodGiftAdapter;
    private List<LiveGoodsListBean> goodGiftList = new ArrayList<>();

    private String roomId;
    private String anchorName;
    /**
     * Callback of the latest goods-list request, replaced on each load and disposed on dismiss.
     */
    private OnSuccess onSuccess;
    /**
     * Callback of the latest reservation request, kept apart from the list callback so that a
     * reload never disposes a pending reservation and a reservation never disposes a pending
     * reload.
     */
    private OnSuccess appointGoodsOnSuccess;

    /**
     * Both values travel in the arguments bundle and are read back in onViewCreated. A null anchor
     * name would show as the text null in the title, because String.format prints null that way.
     */
    public static GoodsListDialog newInstance(String roomId, String anchorName) {
        GoodsListDialog dialog = new GoodsListDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("anchorName", anchorName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Window setup is done here, before the content view is returned, because the no-title
        // feature must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet takes 70% of the display height, truncated to whole pixels: on a 2340 px
        // display, (int) (2340 * 0.7) = 1638 px. Width spans the screen and gravity pins the sheet
        // to the bottom.
        layoutParams.height = (int) (metrics.heightPixels * 0.7);
        window.setAttributes(layoutParams);

        view = inflater.inflate(R.layout.dialog_goods_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because initView uses anchorName for the title. initAdapter
        // needs the RecyclerViews found by initView, and the first load notifies both adapters, so
        // these calls must keep this order.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            anchorName = getArguments().getString("anchorName");
        }
        initView();
        initAdapter();
        getYellowCarList();
    }

    private void initView() {
        // mContext is the hosting activity; it is later passed to the request callbacks, toasts,
        // the chat helper and activity launches.
        mContext = getActivity();
        title = view.findViewById(R.id.title);
        orderBtn = view.findViewById(R.id.orderBtn);
        customerServiceBtn = view.findViewById(R.id.customerServiceBtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        statusLayout = view.findViewById(R.id.statusLayout);
        flashSaleText = view.findViewById(R.id.flashSaleText);
        flashSaleRv = view.findViewById(R.id.flashSaleRv);
        goodGiftText = view.findViewById(R.id.goodGiftText);
        goodGiftRv = view.findViewById(R.id.goodGiftRv);
        clauseBtn = view.findViewById(R.id.clauseBtn);

        orderBtn.setOnClickListener(this);
        customerServiceBtn.setOnClickListener(this);
        clauseBtn.setOnClickListener(this);

        refreshLayout.setEnableLoadMore(false);
        // Load-more is off, so only a pull refreshes, and each pull reruns the whole goods-list
        // request.
        refreshLayout.setOnRefreshListener(refreshLayout -> getYellowCarList());

        title.setText(String.format("%s的粉丝福利", anchorName));
    }

    private void initAdapter() {
        //抢购列表
        LinearLayoutManager rushPurchaseLayoutManager = new LinearLayoutManager(mContext);
        rushPurchaseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        flashSaleRv.setLayoutManager(rushPurchaseLayoutManager);
        // The adapter wraps the backing list field, so the click handler below indexes that same
        // list by position.
        rushPurchaseAdapter = new LiveGoodsListAdapter(rushPurchaseList, 0);
        flashSaleRv.setAdapter(rushPurchaseAdapter);
        // Only the purchase button inside a row starts a reservation; clicks on other child views
        // are ignored.
        rushPurchaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveGoodsListBean item = rushPurchaseList.get(position);
            if (view.getId() == R.id.rushPurchaseBtn) {
                appointGoods(item);
            }
        });

        //爆款赠品列表
        LinearLayoutManager goodGiftLayoutManager = new LinearLayoutManager(mContext);
        goodGiftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodGiftRv.setLayoutManager(goodGiftLayoutManager);
        goodGiftAdapter = new LiveGoodsListAdapter(goodGiftList, 1);
        goodGiftRv.setAdapter(goodGiftAdapter);
        // Gift rows use the same reservation flow and the same button id as rush-purchase rows.
        goodGiftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveGoodsListBean item = goodGiftList.get(position);
            if (view.getId() == R.id.rushPurchaseBtn) {
                appointGoods(item);
            }
        });
    }

    //黄车列表
    private void getYellowCarList() {
        // The previous callback is disposed before a new one is created, so the field only ever
        // holds the latest request, for example when the user pulls to refresh while a load is
        // still pending.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The refresh indicator stops and the page is set to normal before parsing. A
                // failed or data-less reply then switches it to the error state and leaves both
                // lists unchanged.
                finishRefreshLayout();
                statusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<YellowCarList> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<YellowCarList>>() {
                }.getType());
                if (!bean.isSuccess() || bean.getData() == null) {
                    statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    return;
                }
                rushPurchaseList.clear();
                if (bean.getData().getScareBuyingList() != null) {
                    rushPurchaseList.addAll(bean.getData().getScareBuyingList());
                    // The countdown starts only when the reply contains a rush-purchase list, and
                    // it is bound to that list's adapter; a reply with only gifts does not start
                    // it.
                    YellowCarCountDown.getInstance().setAdapter(rushPurchaseAdapter).startCountDown();
                }
                rushPurchaseAdapter.notifyDataSetChanged();
                // Each section's header and list are hidden or shown together. For example, two
                // rush items with a null gift list show only the rush section.
                if (rushPurchaseList.size() <= 0) {
                    flashSaleText.setVisibility(View.GONE);
                    flashSaleRv.setVisibility(View.GONE);
                } else {
                    flashSaleText.setVisibility(View.VISIBLE);
                    flashSaleRv.setVisibility(View.VISIBLE);
                }

                goodGiftList.clear();
                if (bean.getData().getGoodGiftList() != null) {
                    goodGiftList.addAll(bean.getData().getGoodGiftList());
                }
                goodGiftAdapter.notifyDataSetChanged();
                if (goodGiftList.size() <= 0) {
                    goodGiftText.setVisibility(View.GONE);
                    goodGiftRv.setVisibility(View.GONE);
                } else {
                    goodGiftText.setVisibility(View.VISIBLE);
                    goodGiftRv.setVisibility(View.VISIBLE);
                }

                // The empty state applies only when both lists are empty, and it overrides the
                // normal state set above.
                if (rushPurchaseList.size() <= 0 && goodGiftList.size() <= 0) {
                    statusLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                // A failure shows the error state plus a toast with the message passed in by the
                // network layer.
                statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getYellowCarList(roomId, onSuccess);
    }

    //完成下拉刷新与加载
    private void finishRefreshLayout() {
        // Called from both callback branches, so the pull-to-refresh indicator stops whether the
        // request succeeds or fails.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    //抢购商品预约
    public void appointGoods(LiveGoodsListBean item) {
        if (appointGoodsOnSuccess != null) {
            appointGoodsOnSuccess.dispose();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("goodId", item.getGoodId());
        params.put("roomId", roomId);
        params.put("supplierId", item.getSupplierId());

        appointGoodsOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<AppointGoodsBean> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AppointGoodsBean>>() {
                }.getType());
                if (!bean.isSuccess() || bean.getData() == null) {
                    // A failed or data-less reply shows the server's message as a short toast and
                    // opens nothing.
                    ToastUtils.showShort(bean.getMsg());
                    return;
                }
                // An isBindAccount of 1 opens the completion dialog with the returned appointment
                // rank. Any other value opens the purchase dialog with the item's good and record
                // ids, the room id and the reply data. Both open on the child fragment manager, so
                // they belong to this dialog.
                if (bean.getData().getIsBindAccount() == 1) {
                    BindAccountCompleteDialog.newInstance(bean.getData().getAppointmentRank()).show(getChildFragmentManager(), "bindAccountCompleteDialog");
                } else {
                    GoodsBuyDialog.newInstance(item.getGoodId(), item.getRecordId(), roomId, bean.getData()).show(getChildFragmentManager(), "goodsBuyDialog");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
        mAnchorImpl.appointGoods(params, appointGoodsOnSuccess);
    }

    @Override
    public void onClick(View v) {
        // Routes three buttons: the order list opens as a child dialog, customer service goes
        // through the chat helper, and the service terms open as a web page in HtmlActivity with a
        // title and URL in the bundle.
        switch (v.getId()) {
            case R.id.orderBtn:
                //我的订单
                GoodsOrderListDialog.newInstance().show(getChildFragmentManager(), "goodsOrderListDialog");
                break;
            case R.id.customerServiceBtn:
                //客服
                LiveChatHelper.showChat(mContext);
                break;
            case R.id.clauseBtn:
                //服务条款
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务条款");
                bundle.putString("url", WZConstants.PANIC_BUYING_RULE);
                IntentStart.star(mContext, HtmlActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Dismissal disposes both pending callbacks and cancels the shared countdown that the load
        // callback may have started.
        super.onDismiss(dialog);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (appointGoodsOnSuccess != null) {
            appointGoodsOnSuccess.dispose();
        }
        //释放所有倒计时
        YellowCarCountDown.getInstance().cancelCountDown();
    }
}
