/*
 * Record screen that sets its title and back button, then shows an AllLuckDrawRecordFragment built
 * with argument 0 in fragmentContainer.
 */
package com.ixvodor.live.ui.myaccount;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

/**
 * 抽大奖记录
 */
public class LuckDrawRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luck_draw_record;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("抽大奖记录");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // replace removes any fragment already in the container before adding the new one, so at
        // most one record fragment sits there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, AllLuckDrawRecordFragment.newInstance(0)).commit();
    }
}
