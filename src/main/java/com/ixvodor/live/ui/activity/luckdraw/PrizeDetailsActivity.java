/*
 * Shows one prize. init reads luckyId and the source type from the Intent, fetches the details for
 * them, and fills the name, activity, count and image from the response's luckyInfo. A failed
 * response shows its message. A successful response without luckyInfo leaves the views as laid
 * out.
 */
package com.ixvodor.live.ui.activity.luckdraw;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.response.LuckyInfoListBean;
import com.ixvodor.live.modle.response.PrizeDetails;
import com.ixvodor.live.newtwork.AnchorImpl;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.ToastUtils;

/**
 * 奖品详情（luckyId、lucky_source_type）
 */
public class PrizeDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize_details;
    }

    /**
     * Defaults to 0 when the extra is missing; it is protected, so subclasses may override where
     * the id comes from.
     */
    protected int luckyId() {
        return getIntent().getIntExtra("luckyId", 0);
    }

    /**
     * Defaults to 1 when absent, matching the fallback MyPrizeActivity puts into this extra.
     */
    protected int sourceType() {
        return getIntent().getIntExtra("lucky_source_type", 1);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.titleText)).setText("奖品详情");
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // Both values are sent as decimal strings, so 42 becomes "42".
        new AnchorImpl().getPrizeDetails(luckyId() + "", sourceType() + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<PrizeDetails> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<PrizeDetails>>() {
                }.getType());
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getLuckyInfo() != null) {
                    // The count is shown with an x prefix, so 3 reads "x3".
                    LuckyInfoListBean info = bean.getData().getLuckyInfo();
                    ((TextView) findViewById(R.id.prizeName)).setText(info.getPrizeName());
                    ((TextView) findViewById(R.id.activityName)).setText(info.getActivityName());
                    ((TextView) findViewById(R.id.prizeCount)).setText("x" + info.getPrizeCount());
                    GlideUtil.setImg(mContext, info.getPrizeImgUrl(), (ImageView) findViewById(R.id.prizeImage), R.mipmap.icon_placeholder);
                } else if (!bean.isSuccess()) {
                    // Reached only for a non-success response; a success with no luckyInfo shows
                    // nothing.
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFault(String errorInfo) {
                ToastUtils.show(mContext, errorInfo);
            }
        }));
    }
}
