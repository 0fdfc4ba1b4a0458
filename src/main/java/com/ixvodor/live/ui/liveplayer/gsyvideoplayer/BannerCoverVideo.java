/*
 * Extends the GSY standard player with a cover image that Glide loads into the player's thumbnail
 * view. The cover address and the fallback resource are kept in fields, so code that needs them
 * later can reuse them.
 */
package com.ixvodor.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的视频播放器（轮播图里的视频）
 */
public class BannerCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Created lazily on the first loadCoverImage call and reused after that, so setThumbImageView
     * runs only once.
     */
    protected ImageView mCoverImage;
    protected String mCoverOriginUrl;
    protected int mDefaultRes;

    public BannerCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BannerCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载封面，并记下地址供全屏时沿用 */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        // The load is tied to the application context, so it is not bound to an activity's
        // lifecycle. res serves both as the placeholder while loading and as the image on failure.
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }
}
