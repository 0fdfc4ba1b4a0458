/*
 * Shows a coupon by its receive-record id and lets the user redeem it. The use button sends that
 * id as receiveId through AnchorImpl.commitPackageInfo, wrapped in an InternetObserver. A
 * successful NetJsonBean posts both refresh events, shows a toast and closes the screen. Otherwise
 * the screen stays open and toasts the server msg, or the failure message.
 */
package com.ixvodor.live.ui.activity;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.ToastUtils;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡券使用：couponId 为领取记录 id（receiveId），address 为卡券的收货地址。
 * 使用成功后发消息 59（CardFragment）和 156（卡包 CardPackageFragment），卡券列表重新加载，卡券移到使用记录里。
 */
public class CardInfoActivity extends BaseActivity {

    private int couponId;
    private ReplycardCouponUserAddressInfoVOMode address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_info;
    }

    @Override
    protected void init() {
        // A missing extra gives 0, which is still shown and sent as receiveId.
        couponId = getIntent().getIntExtra("couponId", 0);
        address = (ReplycardCouponUserAddressInfoVOMode) getIntent().getSerializableExtra("address");
        ((TextView) findViewById(R.id.titleText)).setText("卡券详情");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.couponIdText)).setText("卡券编号：" + couponId);
        findViewById(R.id.useBtn).setOnClickListener(v -> useCard());
    }

    private void useCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("receiveId", couponId);
        new AnchorImpl().commitPackageInfo(new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String result) {
                // The raw reply string is parsed here, and success is judged by bean.isSuccess(),
                // not by the transport.
                NetJsonBean bean = GsonTool.json2Bean(result, NetJsonBean.class);
                if (bean.isSuccess()) {
                    // Both events are posted before finish so the list screens reload while this
                    // one closes.
                    EventBus.getDefault().post(new MessageEvent(59));
                    EventBus.getDefault().post(new MessageEvent(156));
                    ToastUtils.show(mContext, "使用成功");
                    finish();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void failure(String message) {
                ToastUtils.show(mContext, message);
            }
        }), params);
    }
}
