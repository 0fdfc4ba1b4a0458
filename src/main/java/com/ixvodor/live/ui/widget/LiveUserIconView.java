/*
 * Shows a circular user avatar inside a Lottie animation; when the user is marked as animated, the
 * animation plays and the avatar pulses in scale, and when not, both stop. The avatar margin comes
 * from an XML attribute in dp or from setIconMargin in pixels.
 */
package com.ixvodor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveUserIconView extends FrameLayout {

    private LottieAnimationView animationView;
    private CircleImageView ivUserIcon;
    private ScaleAnimation scaleAnimation;
    private int circleMargin;

    public LiveUserIconView(Context context) {
        super(context);
        init(context);
    }

    /**
     * init must come before initAttrs because initAttrs sets layout params on ivUserIcon, which
     * only exists after inflation.
     */
    public LiveUserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(context, attrs);
    }

    public LiveUserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(context, attrs);
    }

    /**
     * Reads index 0 of the LiveUserIconView styleable as an integer in dp, defaulting to 6,
     * converts it to pixels and applies it as an equal margin on all four sides. Only the XML
     * constructors call this, so a view built in code keeps the margins from the inflated layout.
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveUserIconView);
        circleMargin = typedArray.getInt(0, 6);
        typedArray.recycle();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = SizeUtils.dp2px(circleMargin);
        layoutParams.setMargins(margin, margin, margin, margin);
        ivUserIcon.setLayoutParams(layoutParams);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_live_user_icon, this);
        animationView = findViewById(R.id.vvl_animationView);
        ivUserIcon = findViewById(R.id.vlui_iv_user_icon);
    }

    /**
     * Loads the avatar each call. The Lottie view is made visible when it starts and set
     * INVISIBLE, not GONE, when it stops, so the layout size does not change.
     */
    public void updateUI(String avatar, boolean isAnimation) {
        GlideUtil.setCircleImg(getContext(), avatar, ivUserIcon);
        if (isAnimation) {
            //图片动画
            animationView.playAnimation();
            animationView.setVisibility(VISIBLE);
            playIconAnimation();
        } else {
            animationView.cancelAnimation();
            animationView.setVisibility(INVISIBLE);
            stopIconAnimation();
        }
    }

    /**
     * Cancels any earlier pulse first so restarts do not leave an old animation object running.
     * The avatar scales between 75% and 100% about its center; with 500 ms per pass and REVERSE
     * repeat, one full grow-and-shrink cycle takes 1000 ms and repeats without end.
     */
    private void playIconAnimation() {
        stopIconAnimation();
        scaleAnimation = new ScaleAnimation(0.75f, 1.0f, 0.75f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);//设置动画持续时间
        scaleAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        ivUserIcon.startAnimation(scaleAnimation);
    }

    private void stopIconAnimation() {
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
    }

    /**
     * Unlike initAttrs, the value is used as pixels with no dp conversion; the existing layout
     * params are reused, so they must be FrameLayout params.
     */
    public void setIconMargin(int margin) {
        LayoutParams layoutParams = (LayoutParams) ivUserIcon.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        ivUserIcon.setLayoutParams(layoutParams);
    }
}
