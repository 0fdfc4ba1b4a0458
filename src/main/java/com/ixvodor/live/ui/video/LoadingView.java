/*
 * Draws a white bar that grows from the view's center to its full width while fading out, and
 * repeats every 800 ms after start is called. The animator drives a 0 to 1 fraction that onDraw
 * reads. cancle, and detaching from the window, stop the animator and clear the bar.
 */
package com.ixvodor.live.ui.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 视频缓冲时的加载条：一段白线从中间向两边展开，循环播放
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        // Calling start again while it runs keeps the current cycle instead of stacking a second
        // animator.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void cancle() {
        if (animator != null) {
            animator.cancel();
            // Setting the animator to null is what makes onDraw draw nothing after the invalidate
            // below.
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) return;
        float half = getWidth() / 2f * fraction;
        // Example: at fraction 0.5 on a view 200 px wide, half is 50, the bar spans 50 to 150 and
        // alpha is (int) 127.5 = 127.
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
