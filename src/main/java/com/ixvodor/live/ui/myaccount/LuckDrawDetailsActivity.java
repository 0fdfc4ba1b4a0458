/*
 * Reuses PrizeDetailsActivity, supplying its lucky id from the ID extra (0 when absent) and its
 * source type from the sourceType extra (1 when absent).
 */
package com.ixvodor.live.ui.myaccount;

import com.ixvodor.live.ui.activity.luckdraw.PrizeDetailsActivity;

/**
 * 抽奖记录详情：ID 为 luckyId，sourceType 为来源（FROM 1 为中奖）
 */
public class LuckDrawDetailsActivity extends PrizeDetailsActivity {

    @Override
    protected int luckyId() {
        return getIntent().getIntExtra("ID", 0);
    }

    @Override
    protected int sourceType() {
        return getIntent().getIntExtra("sourceType", 1);
    }
}
