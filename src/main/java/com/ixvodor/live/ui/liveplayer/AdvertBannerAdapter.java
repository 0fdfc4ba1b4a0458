/*
 * Each banner page is a centred, full-size TextView created in code and showing the event title of
 * its WheelPlayImagesBean. The banner library creates holders with onCreateHolder and rebinds them
 * with onBindView as pages scroll.
 */
package com.ixvodor.live.ui.liveplayer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 直播间广告轮播：每页显示广告事件的标题，点击由 LiveAdvertView 的 OnBannerListener 处理
 */
public class AdvertBannerAdapter extends BannerAdapter<BannerImage.WheelPlayImagesBean, AdvertBannerAdapter.AdvertHolder> {

    public AdvertBannerAdapter(List<BannerImage.WheelPlayImagesBean> datas) {
        super(datas);
    }

    @Override
    public AdvertHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated: the page view is built and styled here and sized MATCH_PARENT so
        // it fills the banner page.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.live_advert_item_bg);
        return new AdvertHolder(textView);
    }

    @Override
    public void onBindView(AdvertHolder holder, BannerImage.WheelPlayImagesBean data, int position, int size) {
        // A bean without event info is given an empty string, so a recycled holder never keeps a
        // previous page's title.
        holder.textView.setText(data.getEventInfo() == null ? "" : data.getEventInfo().getTitle());
    }

    /**
     * The holder keeps a typed reference to its TextView so that binding needs no lookup or cast.
     */
    static class AdvertHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        AdvertHolder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
