/*
 * Runs one repeating timer that posts an EventBus MessageEvent built with code 160 every five
 * seconds. startTask replaces any timer that is already running, and cancelTask stops it.
 */
package com.ixvodor.live.manager;

import android.os.CountDownTimer;

import com.beltavo.voicebase.utils.LogUtils;
import com.ixvodor.live.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛程任务
 */
public class MatchTaskManager {

    private static MatchTaskManager instance;

    private CountDownTimer matchTask;

    private MatchTaskManager() {

    }

    public static MatchTaskManager getInstance() {
        synchronized (MatchTaskManager.class) {
            if (instance == null) {
                instance = new MatchTaskManager();
            }
        }
        return instance;
    }

    public void startTask() {
        // Cancelling first means a second start cannot leave two timers posting at once.
        cancelTask();
        // The total length is Integer.MAX_VALUE milliseconds, about 24.8 days, and a tick comes
        // every 5000 ms. onFinish is empty, so the posts simply stop at the end.
        matchTask = new CountDownTimer(Integer.MAX_VALUE, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.voice_e("--------- 赛程更新----" + millisUntilFinished);
                EventBus.getDefault().post(new MessageEvent(160));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public void cancelTask() {
        if (matchTask != null)
            matchTask.cancel();
    }
}
