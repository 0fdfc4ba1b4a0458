/*
 * Runs one shared countdown and sends each start, tick and finish to every registered callback.
 * start cancels any running timer before it creates a CountDownTimer that ticks about once a
 * second. The remaining time is cached so a screen opened partway through can read it. isCounting
 * is true from start until finish or cancel.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包雨倒计时，界面通过 CountDownCallback 跟随
 */
public class RedEnvelopeRainManager {

    private static final RedEnvelopeRainManager INSTANCE = new RedEnvelopeRainManager();

    /**
     * Each callback is stored once; the loops iterate over a copy, so a callback can remove itself
     * while being notified.
     */
    private final List<CountDownCallback> callbacks = new ArrayList<>();
    private CountDownTimer timer;
    private long millisUntilFinished;

    public static RedEnvelopeRainManager getInstance() {
        return INSTANCE;
    }

    public void addCountDownCallback(CountDownCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCountDownCallback(CountDownCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isCounting() {
        return timer != null;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    /**
     * 开始倒计时，正在进行的倒计时被取消
     */
    public void start(long duration) {
        cancel();
        millisUntilFinished = duration;
        for (CountDownCallback callback : new ArrayList<>(callbacks)) {
            callback.onStart(duration);
        }
        // The 1000 ms interval makes onTick run about once a second with the time left, which is
        // also stored for getMillisUntilFinished.
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long l) {
                millisUntilFinished = l;
                for (CountDownCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                // The timer is cleared before callbacks run, so they already see isCounting as
                // false.
                timer = null;
                millisUntilFinished = 0;
                for (CountDownCallback callback : new ArrayList<>(callbacks)) {
                    callback.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancelling notifies no callback; listeners see only the reset value through
        // getMillisUntilFinished.
        millisUntilFinished = 0;
    }

    public interface CountDownCallback {
        void onStart(long duration);

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
