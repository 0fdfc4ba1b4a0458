/*
 * Displays a countdown as HH:mm:ss, optionally after a prefix text, by driving an Android
 * CountDownTimer that fires once per second and rewrites the text on each tick. startCountDown
 * always cancels any running timer first, so a single timer drives the view; the timer is also
 * cancelled when the view is detached from its window and, if the view is registered as an
 * observer, on the owner's ON_DESTROY. When the time runs out, the finish listener is notified if
 * one is set.
 */
package com.ixvodor.live.ui.liveplayer.goods;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.text.DecimalFormat;

/**
 * 通用的倒计时组件
 * 倒计时格式 HH:mm:ss
 */

public class CountDownView extends AppCompatTextView implements LifecycleObserver {

    private CountDownTimer countDownTimer;
    private CountDownViewListener mListener;
    private String countDownText;


    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this for chaining; the text is read on every tick, so a change shows at the next
     * second without restarting.
     */
    public CountDownView setCountDownText(String countDownText) {
        this.countDownText = countDownText;
        return this;
    }

    /**
     * timeMillis is the whole duration; onFinish writes no text, so whatever the last tick wrote
     * stays on screen.
     */
    public void startCountDown(long timeMillis) {
        cancelCountDown();
        countDownTimer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, e.g. 3725999 ms gives 3725 s, shown as 01:02:05; hours
                // are not wrapped at 24, and the 00 pattern pads to at least two digits, so 100
                // hours shows as 100.
                long totalSeconds = millisUntilFinished / 1000;
                long hour = totalSeconds / 3600;
                long minute = totalSeconds % 3600 / 60;
                long second = totalSeconds % 60;
                DecimalFormat decimalFormat = new DecimalFormat("00");

                if (TextUtils.isEmpty(countDownText)) {
                    setText(String.format("%s:%s:%s", decimalFormat.format(hour), decimalFormat.format(minute), decimalFormat.format(second)));
                } else {
                    // countDownText is kept out of the format string, so it may contain '%'.
                    setText(countDownText + String.format(" %s:%s:%s", decimalFormat.format(hour), decimalFormat.format(minute), decimalFormat.format(second)));
                }
            }

            @Override
            public void onFinish() {
                // This cancel runs before the listener. If the listener calls startCountDown, the
                // new timer keeps running.
                cancelCountDown();
                if (mListener != null) {
                    mListener.onCountDownFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Clearing the field makes later calls do nothing and lets the next startCountDown begin with
     * a fresh timer.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDown();
    }

    public void setCountDownViewListener(CountDownViewListener listener) {
        this.mListener = listener;
    }

    public interface CountDownViewListener {
        void onCountDownFinish();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    /**
     * The other lifecycle callbacks are empty; this one acts only when the view has been added as
     * an observer to some Lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancelCountDown();
    }
}
