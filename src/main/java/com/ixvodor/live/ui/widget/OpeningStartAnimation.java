/*
 * Adds a full-size overlay to a given parent and plays a 1.5 second fade-in and grow animation on
 * a centred logo image. setImage must be called before show, and each show call builds new views.
 */
package com.ixvodor.live.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 启动页开场动画：在容器中间放大淡入 logo
 */
public class OpeningStartAnimation {

    private static final long DURATION = 1500;
    private final Activity activity;
    /**
     * Stays 0 until setImage is called; show uses whatever value is held at that time.
     */
    private int imageRes;

    public OpeningStartAnimation(Activity activity) {
        this.activity = activity;
    }

    public OpeningStartAnimation setImage(int resId) {
        imageRes = resId;
        return this;
    }

    /** 把 logo 加到 parent 中间并播放动画 */
    public void show(ViewGroup parent) {
        ImageView logo = new ImageView(activity);
        logo.setImageResource(imageRes);
        FrameLayout holder = new FrameLayout(activity);
        holder.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The holder fills the parent and Gravity.CENTER in the logo's params centres it; the
        // overlay is not removed here.
        parent.addView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Scales from 60% to full size about the logo's own centre, so it grows in place rather
        // than from a corner.
        set.addAnimation(new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(DURATION);
        // Keeps the final opaque, full-size state after the animation ends instead of snapping
        // back.
        set.setFillAfter(true);
        logo.startAnimation(set);
    }
}
