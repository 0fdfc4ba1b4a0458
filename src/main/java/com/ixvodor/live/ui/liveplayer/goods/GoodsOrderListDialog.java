/*
 * Shows an order list in a bottom sheet with the same size and window setup as the goods sheet.
 * onViewCreated builds the view and adapter, starts the first load and then subscribes to
 * EventBus. Pull-to-refresh and an event with id 144 both rerun that same load. Tapping a row
 * opens the order detail activity, and tapping the status view of an order whose status is 1 opens
 * an upload dialog for that order. Dismissal disposes the pending callback, unsubscribes and
 * cancels the shared countdown.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.GoodsOrderListBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.ui.liveplayer.goods.adapter.GoodsOrderListAdapter;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.LiveChatHelper;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.MultipleStatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class GoodsOrderListDialog extends DialogFragment implements View.OnClickListener {
    private View view;
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    private ImageView backBtn;
    private TextView customerServiceBtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultipleStatusLayout statusLayout;

    private GoodsOrderListAdapter adapter;
    private List<GoodsOrderListBean> itemList = new ArrayList<>();

    /**
     * Callback of the latest order-list request, replaced on each load and disposed on dismiss.
     */
    private OnSuccess onSuccess;

    public static GoodsOrderListDialog newInstance() {
        return new GoodsOrderListDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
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
        // Same sizing as the goods sheet: full width, pinned to the bottom, 70% of display height,
        // which is 1638 px on a 2340 px display.
        layoutParams.height = (int) (metrics.heightPixels * 0.7);
        window.setAttributes(layoutParams);

        view = inflater.inflate(R.layout.dialog_goods_order_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initAdapter();
        getScareBuyingOrderList();
        // Subscribing comes after the first load is started. The isRegistered check prevents a
        // second registration if the view is created again, because EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        mContext = getActivity();
        backBtn = view.findViewById(R.id.backBtn);
        customerServiceBtn = view.findViewById(R.id.customerServiceBtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        statusLayout = view.findViewById(R.id.statusLayout);

        backBtn.setOnClickListener(this);
        customerServiceBtn.setOnClickListener(this);

        // With load-more disabled, only a pull reaches the network, and it reruns the full order
        // request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getScareBuyingOrderList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsOrderListAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // Child clicks act only on the status view, and only for orders whose status is 1, opening
        // the upload dialog for that order number as a child dialog.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsOrderListBean item = itemList.get(position);
            switch (view.getId()) {
                case R.id.orderStatus:
                    if (item.getOrderStatus() == 1) {
                        UploadAccountPicDialog.newInstance(item.getOrderNo()).show(getChildFragmentManager(), "uploadAccountPicDialog");
                    }
                    break;
            }
        });
        // A click elsewhere on a row opens the detail activity and passes the order number as the
        // orderNo extra.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsOrderListBean item = itemList.get(position);
            Intent intent = new Intent(mContext, LiveOrderDetailsActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Back closes only this sheet; the sheet that showed it on its child fragment
                // manager stays open.
                dismiss();
                break;
            case R.id.customerServiceBtn:
                LiveChatHelper.showChat(mContext);
                break;
        }
    }

    private void getScareBuyingOrderList() {
        // Disposing the previous callback keeps only the latest request's callback, for example
        // when a refresh and an event-driven reload overlap.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                // The list is replaced only when a reply succeeds with data. A failed reply keeps
                // the old rows and shows the error state over them.
                finishRefreshLayout();
                statusLayout.changePageState(MultipleStatusLayout.PageState.NORMAL);
                NetJsonBean<List<GoodsOrderListBean>> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<List<GoodsOrderListBean>>>() {
                }.getType());
                if (!bean.isSuccess() || bean.getData() == null) {
                    statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                    return;
                }
                itemList.clear();
                itemList.addAll(bean.getData());
                // The countdown restarts on every successful load and is bound to this adapter,
                // even when the list is empty.
                PanicBuyingCountDown.getInstance().setAdapter(adapter).startCountDown();
                adapter.notifyDataSetChanged();

                // An empty list switches to the empty state after the normal state set above.
                if (itemList.size() <= 0) {
                    statusLayout.setEmptyText("暂无数据").changePageState(MultipleStatusLayout.PageState.EMPTY);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                finishRefreshLayout();
                statusLayout.changePageState(MultipleStatusLayout.PageState.ERROR);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getScareBuyingOrderList(onSuccess);
    }

    //完成下拉刷新与加载
    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMsgId() == 144) {
            getScareBuyingOrderList();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Teardown mirrors setup: the pending callback is disposed, the EventBus subscription from
        // onViewCreated is removed and the shared countdown is cancelled.
        super.onDismiss(dialog);
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //释放所有倒计时
        PanicBuyingCountDown.getInstance().cancelCountDown();
    }
}
