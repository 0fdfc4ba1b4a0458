/*
 * Shows the details of one order, identified by the orderNo intent extra. init styles the status
 * bar, sets the title, registers with EventBus and requests the order through AnchorImpl. The
 * OnSuccess callback parses the JSON reply, and when it reports success with data,
 * showOrderDetails fills the views bound by the injector. The single OnSuccess field is disposed
 * before a new request and again in onDestroy, together with the EventBus unregistration, which
 * ties the request and the subscription to this screen's lifetime.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.LiveOrderDetailsBean;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveOrderDetailsActivity extends BaseActivity {

    // Views are bound by LiveOrderDetailsActivity$$ViewInjector
    ImageView backBtn;
    TextView titleText;
    ImageView goodImg;
    TextView goodName;
    TextView goodPrice;
    TextView appointmentRank;
    TextView scareBuyingRank;
    TextView exchangeRequire;
    TextView exchangeChannel;
    TextView orderStatus;
    TextView deliveryAddress;
    TextView orderNoText;
    TextView logistics;
    TextView logisticsNum;
    LinearLayout logisticsLayout;
    LinearLayout logisticsNumLayout;

    /**
     * This is kept as a field because the callbacks and toasts run inside anonymous classes, where
     * this would refer to the listener.
     */
    private Context mContext;
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Holds the pending request callback so it can be disposed on a repeat request or on destroy.
     */
    private OnSuccess onSuccess;
    /**
     * This is null when the starting intent lacks the extra, and it is then passed to the request
     * unchanged.
     */
    private String orderNo;

    /**
     * Uses titleText and the other bound fields right away, so view injection must already have
     * happened when this runs.
     */
    @Override
    protected void init() {
        mContext = this;

        // fitsSystemWindows keeps content out from under the status bar. The bar gets a white
        // background with dark icons so the icons stay visible.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // The title is a fixed Chinese string meaning order details.
        titleText.setText("订单详情");

        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("orderNo");

            // The order is requested only here, so nothing else on the screen reloads it.
            getScareBuyingOrderDetail();
        }

    }

    /******************************************************************************************************
     * 网络请求
     ******************************************************************************************************/

    private void getScareBuyingOrderDetail() {
        // Disposing the earlier callback before replacing the field keeps at most one request
        // attached to this screen.
        if (onSuccess != null)
            onSuccess.dispose();
        onSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String msg) {
                // The anonymous TypeToken subclass keeps the full generic type
                // NetJsonBean<LiveOrderDetailsBean> at runtime, so Gson can build the nested data
                // object.
                NetJsonBean<LiveOrderDetailsBean> bean = GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<LiveOrderDetailsBean>>() {
                }.getType());
                // A reply that is unsuccessful or has no data leaves the screen as it was, without
                // any message. Only onFault shows text to the user.
                if (bean.isSuccess() && bean.getData() != null) {
                    showOrderDetails(bean.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error text from the request is shown as it is, in a short toast.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getScareBuyingOrderDetail(orderNo, onSuccess);
    }

    /******************************************************************************************************
     * 刷新界面
     ******************************************************************************************************/

    private void showOrderDetails(LiveOrderDetailsBean liveOrderDetails) {
        // Every goods value below comes from getGoodInfo, which must be non-null for this method
        // to complete.
        GlideUtil.setImg(mContext, liveOrderDetails.getGoodInfo().getGoodImg(), goodImg, R.mipmap.default_video);

        // An isNewUser value of 1 prefixes the name with a label icon and a 3 dp gap. Any other
        // value shows the plain name.
        if (liveOrderDetails.getGoodInfo().getIsNewUser() == 1) {
            SpanUtils.with(goodName)
                    .appendImage(R.mipmap.new_user_label_icon)
                    .appendSpace(SizeUtils.dp2px(3))
                    .append(liveOrderDetails.getGoodInfo().getGoodName())
                    .create();
        } else {
            goodName.setText(liveOrderDetails.getGoodInfo().getGoodName());
        }
        // Each SpanUtils chain builds a label followed by a value. setForegroundColor applies to
        // the last appended span, so only the value is coloured #FF3434. For a price of 99 the
        // text reads 价值 ¥99, with only ¥99 coloured.
        SpanUtils.with(goodPrice).append("价值 ").append("¥" + liveOrderDetails.getGoodInfo().getGoodPrice()).setForegroundColor(Color.parseColor("#FF3434")).create();

        // Concatenating an empty string turns the rank into text, so the number is displayed
        // rather than being read as a resource id.
        SpanUtils.with(appointmentRank).append("预约排队 ").append(liveOrderDetails.getGoodInfo().getAppointmentRank() + "").setForegroundColor(Color.parseColor("#FF3434")).create();
        SpanUtils.with(scareBuyingRank).append("抢购排位 ").append(liveOrderDetails.getGoodInfo().getScareBuyingRank() + "").setForegroundColor(Color.parseColor("#FF3434")).create();
        SpanUtils.with(exchangeRequire).append("兑换要求 ").append(liveOrderDetails.getGoodInfo().getExchangeRequire()).setForegroundColor(Color.parseColor("#FF3434")).create();

        exchangeChannel.setText(liveOrderDetails.getExchangeChannel());

        // Both logistics rows are hidden first and shown again only for status 3, so earlier rows
        // never stay visible. Statuses 1 to 4 map to awaiting proof, under review, exchange
        // succeeded and exchange failed, and any other value leaves the status text untouched.
        logisticsLayout.setVisibility(View.GONE);
        logisticsNumLayout.setVisibility(View.GONE);
        if (liveOrderDetails.getOrderStatus() == 1) {
            orderStatus.setText("待提交证明");
        } else if (liveOrderDetails.getOrderStatus() == 2) {
            orderStatus.setText("审核中");
        } else if (liveOrderDetails.getOrderStatus() == 3) {
            orderStatus.setText("兑换成功");
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsNumLayout.setVisibility(View.VISIBLE);
        } else if (liveOrderDetails.getOrderStatus() == 4) {
            orderStatus.setText("兑换失败");
        }
        // These four texts are set for every status, even while the logistics rows stay hidden.
        deliveryAddress.setText(liveOrderDetails.getDeliveryAddress());
        orderNoText.setText(liveOrderDetails.getOrderNo());
        logistics.setText(liveOrderDetails.getLogistics());
        logisticsNum.setText(liveOrderDetails.getLogisticsNum());
    }

    /******************************************************************************************************
     * 点击事件
     ******************************************************************************************************/

    public void onViewClicked(View view) {
        // Only the back button is routed here by the injector, and it closes the screen.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /******************************************************************************************************
     * EventBus
     ******************************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgId()) {

        }
    }

    /******************************************************************************************************
     * 生命周期
     ******************************************************************************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending OnSuccess holds mContext and EventBus holds this subscriber, so both are
        // released here once the activity is destroyed.
        if (onSuccess != null)
            onSuccess.dispose();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // This is the layout whose ids the injector looks up.
        return R.layout.activity_live_order_details;
    }

}
