/*
 * Shows a tap "like" burst: the point of the last ACTION_DOWN, or the point passed to
 * addFavor(int, int), becomes the centre of each new burst. addFavor() places two views at that
 * point. One is a 100x200 dp KsgLikeView whose bottom edge sits on the point; it is given six
 * heart images and then asked to emit 5 to 7 favors. The other is a 90 dp big heart centred on the
 * point, which plays a scale, fade and rise sequence. Each view removes itself from this layout
 * 100 ms after its animation finishes, and detaching from the window clears any that remain.
 */
package com.ixvodor.live.ui.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;

import java.util.Random;

public class FavorLayout extends RelativeLayout {

    /**
     * Burst centre in this layout's coordinates, shared by onTouchEvent, addFavor(int, int) and
     * addFavor(); both start at 0, so a burst made before any touch lands at the top-left corner.
     */
    private int dx;
    private int dy;

    public FavorLayout(Context context) {
        super(context);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears any bursts still on screen when the layout leaves the window.
        removeAllViews();
    }

    private Random random = new Random();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dx = (int) event.getX();
            dy = (int) event.getY();
        }
        // Only records the position; whether the touch is consumed is left to RelativeLayout.
        return super.onTouchEvent(event);
    }

    public void addFavor(int dx, int dy){
        this.dx = dx;
        this.dy = dy;
        addFavor();
    }

    public void addFavor() {
        KsgLikeView favorView = new KsgLikeView(getContext());
        favorView.addLikeImages(R.mipmap.heart0,
                R.mipmap.heart1,
                R.mipmap.heart2,
                R.mipmap.heart3,
                R.mipmap.heart4,
                R.mipmap.heart5);
        int size = SizeUtils.dp2px(100);
        int height = SizeUtils.dp2px(200);
        // On a 3x screen 100 dp is 300 px and 200 dp is 600 px, so with dx=300 and dy=600 the box
        // spans x 150..450 and y 0..600, its bottom edge on the touch point.
        favorView.setX(dx - size / 2f);
        favorView.setY(dy - height);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, height);
        addView(favorView, layoutParams);
        favorView.setAnimatorListener(new KsgLikeView.AnimatorListener() {
            @Override
            public void onAnimatorFinish(KsgLikeView likeView) {
                if (likeView != null) {
                    // Removes the finished like view 100 ms later, so each burst cleans up after
                    // itself.
                    likeView.postDelayed(() -> removeView(likeView), 100);
                }
            }
        });
        // Queued on the view so it runs after this call returns and the view is in the layout;
        // random.nextInt(3) + 5 yields 5, 6 or 7 favors.
        favorView.post(() -> {
                    int num = random.nextInt(3) + 5;
                    for (int a = 0; a < num; a++) {
                        favorView.addFavor();
                    }
                }
        );

        int bigHeartSize = SizeUtils.dp2px(90);
        ImageView bigHeart = new ImageView(getContext());
        // Centres the heart on the touch point, for example 270 px square at dx=300 gives x=165.
        bigHeart.setX(dx - bigHeartSize / 2f);
        bigHeart.setY(dy - bigHeartSize / 2f);
        bigHeart.setImageResource(R.mipmap.heart_red_big);
        layoutParams = new ViewGroup.LayoutParams(bigHeartSize, bigHeartSize);
        addView(bigHeart, layoutParams);
        // random.nextInt(4) picks one of four entries, so half the time the heart stays upright
        // and otherwise it tilts by the dp-converted value one way or the other.
        int[] rotationDegrees = {SizeUtils.dp2px(5), 0, 0, -SizeUtils.dp2px(5)};
        bigHeart.setRotation(rotationDegrees[random.nextInt(4)]);
        startBigHeartAnimation(bigHeartSize, bigHeart);
    }

    /**
     * Plays about 900 ms on the big heart: for 300 ms it shrinks from 1.2x to normal about its
     * centre, then after a 500 ms offset it grows back to 1.2x, fades out and rises by its own
     * height over 400 ms; size must be the heart's pixel size so the size/2 pivots fall on its
     * centre.
     */
    private void startBigHeartAnimation(int size, ImageView heart) {
        heart.post(() -> {
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation animation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, size / 2f, size / 2f);
            animation.setInterpolator(new AccelerateInterpolator(3));
            animation.setDuration(300);

            ScaleAnimation animation2 = new ScaleAnimation(1, 1.2f, 1, 1.2f, size / 2f, size / 2f);
            animation2.setStartOffset(500);
            animation2.setDuration(400);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setStartOffset(500);
            alphaAnimation.setDuration(400);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -size);
            translateAnimation.setDuration(400);
            translateAnimation.setStartOffset(500);

            animationSet.addAnimation(animation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(animation2);
            animationSet.addAnimation(translateAnimation);
            heart.startAnimation(animationSet);
            // onAnimationEnd fires once all four parts of the set have finished.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding at once stops the heart from reappearing at full opacity, since the
                    // animation does not keep its end state, before the delayed removal runs.
                    heart.setVisibility(View.GONE);
                    if (heart != null) {
                        heart.postDelayed(() -> removeView(heart), 100);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        });
    }
}
