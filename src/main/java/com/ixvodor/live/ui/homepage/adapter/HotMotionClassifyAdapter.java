/*
 * Shows each hot category's name as a row. Tapping a row with a non-empty link opens HtmlActivity
 * with the name as its title and the link as its url. Rows without a link ignore taps.
 */
package com.ixvodor.live.ui.homepage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.HotBannerBean;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.utils.IntentStart;

import java.util.List;

public class HotMotionClassifyAdapter extends BaseQuickAdapter<HotBannerBean.HotBannerClassify, BaseViewHolder> {

    private Context mContext;

    public HotMotionClassifyAdapter(List<HotBannerBean.HotBannerClassify> data, Context mContext) {
        super(R.layout.item_hot_motion_classify, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotBannerBean.HotBannerClassify item) {
        baseViewHolder.setText(R.id.hotMotionClassify, item.getName());
        // The listener is set again on every bind, so a recycled row captures its current item
        // rather than the one it showed before.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getLink())) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getName());
                bundle.putString("url", item.getLink());
                IntentStart.star(mContext, HtmlActivity.class, bundle);
            }
        });
    }
}
