/*
 * Floats a randomly chosen image from the bottom centre to a random point on the top edge each
 * time addFavor is called. Each call adds a new ImageView a quarter of the width in size, drives
 * its position with a ValueAnimator using a ThreeCurveEvaluator built from two random control
 * points, fades it and removes it when done. The running counter tracks live particles so the
 * listener fires once the last one has ended. Images must be added before addFavor has any effect.
 */
package com.ixvodor.live.ui.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 点赞粒子：每次 addFavor() 从底部中间放出一颗图片，沿三阶贝塞尔曲线上升并渐隐。
 * 所有粒子结束后回调 AnimatorListener。
 */
public class KsgLikeView extends RelativeLayout implements IAnimationLayout {

    private static final long DURATION = 1500;
    private final List<Integer> likeRes = new ArrayList<>();
    private final Random random = new Random();
    private AnimatorListener animatorListener;
    /**
     * Number of particles started and not yet ended.
     */
    private int running;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addLikeImages(Integer... resArray) {
        addLikeImages(Arrays.asList(resArray));
    }

    @Override
    public void addLikeImages(List<Integer> resList) {
        likeRes.addAll(resList);
    }

    @Override
    public void addLikeImage(int resId) {
        likeRes.add(resId);
    }

    @Override
    public void addFavor() {
        if (likeRes.isEmpty()) {
            return;
        }
        // Before the first layout getWidth is 0, so the declared layout width is used instead.
        int w = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
        int h = getHeight() > 0 ? getHeight() : getLayoutParams() != null ? getLayoutParams().height : 0;
        // Example: width 200 and height 400 give a 50px image starting at (75, 350).
        int size = Math.max(1, w / 4);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeRes.get(random.nextInt(likeRes.size())));
        addView(heart, new ViewGroup.LayoutParams(size, size));

        PointF start = new PointF((w - size) / 2f, h - size);
        // Math.max(1, ...) keeps the bound passed to nextInt positive when the view is no wider
        // than the image, since nextInt throws for a bound of zero or less.
        PointF end = new PointF(random.nextInt(Math.max(1, w - size)), 0);
        // Control points sit at three quarters and one quarter of the height with x anywhere
        // across the width; with height 400 that is y 300 and y 100.
        PointF p1 = new PointF(random.nextInt(Math.max(1, w)), h * 3 / 4f);
        PointF p2 = new PointF(random.nextInt(Math.max(1, w)), h / 4f);
        ValueAnimator animator = ValueAnimator.ofObject(new ThreeCurveEvaluator(p1, p2), start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            PointF p = (PointF) a.getAnimatedValue();
            heart.setX(p.x);
            heart.setY(p.y);
            // Alpha falls from 1 to 0 as the animated fraction goes from 0 to 1.
            heart.setAlpha(1 - a.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
                running--;
                if (running <= 0 && animatorListener != null) {
                    animatorListener.onAnimatorFinish(KsgLikeView.this);
                }
            }
        });
        // Incremented just before start, matching the decrement in onAnimationEnd.
        running++;
        animator.start();
    }

    public void setAnimatorListener(AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public interface AnimatorListener {
        void onAnimatorFinish(KsgLikeView likeView);
    }
}
