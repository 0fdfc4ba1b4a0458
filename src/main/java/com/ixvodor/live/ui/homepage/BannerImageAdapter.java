/*
 * Banner carousel adapter that binds one image per page from each bean's imageUrl.
 */
package com.ixvodor.live.ui.homepage;

import android.widget.ImageView;

import com.ixvodor.live.R;
import com.ixvodor.live.modle.BannerImage;
import com.ixvodor.live.utils.GlideUtil;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图适配器：每页一张图片（imageUrl）。
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<BannerImage.WheelPlayImagesBean> {

    public BannerImageAdapter(List<BannerImage.WheelPlayImagesBean> data) {
        super(data);
    }

    /**
     * Runs for each page shown. Center-crop lets an image of any aspect ratio fill the page.
     * default_video_1 is passed to GlideUtil together with the URL and the target view.
     */
    @Override
    public void onBindView(BannerImageHolder holder, BannerImage.WheelPlayImagesBean data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.setRoundedCornersImg(holder.itemView.getContext(), data.getImageUrl(), holder.imageView, R.mipmap.default_video_1);
    }
}
