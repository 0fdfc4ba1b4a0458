/*
 * Adds a sound button to the GSY standard player and lets callers overwrite the total-time label.
 * init places the button in the bottom-right corner and forwards taps to an optional listener. The
 * button never changes its own icon: the caller decides the new sound state and reports it back
 * through updateSoundImage.
 */
package com.ixvodor.live.ui.liveplayer.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表里的视频播放器：右下角声音开关，总时长可先用数据里的值显示
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mSoundBtn;
    private VideoSoundBtnClickListener mVideoSoundBtnClickListener;

    public interface VideoSoundBtnClickListener {
        void onVideoSoundBtnClick();
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The base init runs first so the base layout is in place before the button is added on
        // top of it.
        super.init(context);
        mSoundBtn = new ImageView(context);
        mSoundBtn.setId(R.id.videoSoundBtn);
        // The button is a 28 dp square set 8 dp in from the right and bottom edges; at density 3
        // that is an 84 px button 24 px from the corner.
        int size = SizeUtils.dp2px(28);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, SizeUtils.dp2px(8), SizeUtils.dp2px(8));
        addView(mSoundBtn, lp);
        mSoundBtn.setOnClickListener(v -> {
            if (mVideoSoundBtnClickListener != null) {
                mVideoSoundBtnClickListener.onVideoSoundBtnClick();
            }
        });
        // Starts on the muted icon until a caller reports otherwise.
        updateSoundImage(false);
    }

    public void setVideoSoundBtnClickListener(VideoSoundBtnClickListener listener) {
        mVideoSoundBtnClickListener = listener;
    }

    /** true 显示有声图标，false 显示静音图标 */
    public void updateSoundImage(boolean sound) {
        mSoundBtn.setImageResource(sound ? R.drawable.video_sound_open : R.drawable.video_sound_close);
    }

    public void updateTotalTime(String totalTime) {
        // The null check makes the call do nothing when the base player has no total-time view.
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(totalTime);
        }
    }
}
