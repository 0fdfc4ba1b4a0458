/*
 * Shows a fixed detail screen for a used gift coupon: a title, a back button, the coupon number
 * taken from the intent extra couponId, and a fixed dispatch notice.
 */
package com.ixvodor.live.ui.activity;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

/**
 * 已使用的礼品卡券：领取记录 id（couponId）与派发说明
 */
public class ObtainCardInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obtain_card_info;
    }

    /**
     * When the intent carries no couponId extra, getIntExtra falls back to 0, so the label shows
     * 0.
     */
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("礼品详情");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.couponIdText)).setText("卡券编号：" + getIntent().getIntExtra("couponId", 0));
        ((TextView) findViewById(R.id.statusText)).setText("礼品已使用，将派发到您的收货地址");
    }
}
