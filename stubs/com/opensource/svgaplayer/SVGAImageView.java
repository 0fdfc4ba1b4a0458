// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): an ImageView that runs the
// frames of its SVGAVideoEntity on a clock (fps, frame count, loops; loopCount 0 = endless) and
// calls back onStep, onRepeat, onPause and onFinished; it draws nothing of the animation.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private ValueAnimator animator;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean pausing;
    private int currentFrame;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("loopCount".equals(name)) loops = attrs.getAttributeIntValue(i, 0);
                else if ("clearsAfterStop".equals(name)) clearsAfterStop = attrs.getAttributeBooleanValue(i, true);
            }
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        currentFrame = 0;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void startAnimation() {
        play(0);
    }

    /** Shows frame; with andPlay it plays on from there, else it stays paused there. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) return;
        frame = Math.max(0, Math.min(frame, frameCount() - 1));
        if (andPlay) {
            play(frame);
        } else {
            pauseAnimation();
            currentFrame = frame;
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frameCount());
        }
    }

    private int frameCount() {
        return Math.max(1, videoItem.getFrames());
    }

    private void play(int from) {
        if (videoItem == null) return;
        pausing = true; // a restart is no finish
        cancel();
        pausing = false;
        final int frames = frameCount();
        final ValueAnimator a = ValueAnimator.ofInt(from, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration((long) ((frames - from) * (1000.0 / videoItem.getFPS())));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(animation -> {
            int f = (int) animation.getAnimatedValue();
            if (f != currentFrame || animation.getCurrentPlayTime() == 0) {
                currentFrame = f;
                if (callback != null) callback.onStep(f, (f + 1) / (double) frames);
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) return;
                animator = null;
                if (pausing) return;
                if (clearsAfterStop) currentFrame = 0;
                if (callback != null) callback.onFinished();
            }
        });
        animator = a;
        currentFrame = from;
        a.start();
    }

    public void pauseAnimation() {
        if (animator == null) return;
        pausing = true;
        cancel();
        pausing = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Ends the animation (onFinished is called if it was running); clear drops the shown frame. */
    public void stopAnimation(boolean clear) {
        cancel();
        if (clear) currentFrame = 0;
    }

    private void cancel() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }
}
