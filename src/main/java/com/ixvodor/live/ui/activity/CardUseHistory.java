/*
 * Hosts the coupon usage-record list: it sets the title and back button, then places a
 * CardUseRecordsFragment into fragmentContainer. replace is used, so the container holds only that
 * fragment after the transaction.
 */
package com.ixvodor.live.ui.activity;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.ui.fragment.CardUseRecordsFragment;

/**
 * 卡券使用记录
 */
public class CardUseHistory extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_use_history;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("使用记录");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new CardUseRecordsFragment()).commit();
    }
}
