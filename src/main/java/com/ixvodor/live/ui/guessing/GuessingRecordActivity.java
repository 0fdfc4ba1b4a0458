/*
 * Hosts ReceivePrizeRecordFragment, created with argument 2, inside guessingRecordContainer under
 * a titled bar whose back button finishes the activity.
 */
package com.ixvodor.live.ui.guessing;

import android.widget.TextView;

import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;

/**
 * 领奖记录：承载 ReceivePrizeRecordFragment
 */
public class GuessingRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guessing_record;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guessing_record_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // When the activity is recreated, the restored fragment is already in the container, so a
        // second one is not added. commitNow attaches it before init returns.
        if (getSupportFragmentManager().findFragmentById(R.id.guessingRecordContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.guessingRecordContainer, ReceivePrizeRecordFragment.newInstance(2))
                    .commitNow();
        }
    }
}
