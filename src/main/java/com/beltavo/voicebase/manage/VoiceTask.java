/*
 * Runs one countdown-based server task whose actionType equals the taskType given to the
 * constructor. getTaskList fetches the type 1 task list, and the first matching task starts a
 * CountDownTimer of finishCount minutes unless one is already running. Start and ticks are
 * forwarded to the CountDownCallback. When time runs out, finishTask reports the task and release
 * stops the countdown; a true server answer marks the task finished and calls the callback's
 * onFinish.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;

import com.beltavo.voicebase.event.MessageEvent;
import com.beltavo.voicebase.event.VoiceEventBus;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.TaskInfo;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.List;

public class VoiceTask {

    /**
     * Set when a countdown starts and cleared only by release; getTaskList will not start another
     * while it is true.
     */
    private boolean isStartTask;

    /**
     * Becomes true only when the server confirms the task; release leaves it as it is.
     */
    private boolean isFinish;

    private CountDownTimer countDownTimer;

    // 与 TaskInfo 的 actionType 对应
    private int taskType;

    public VoiceTask(int taskType) {
        this.taskType = taskType;
    }

    private CountDownCallback countDownCallback;

    public void setCountCallback(CountDownCallback countCallback) {
        this.countDownCallback = countCallback;
    }


    /**
     * Milliseconds left; it holds the full duration until the first tick and is 0 after release.
     */
    private long currentTime;

    /**
     * The duration is in milliseconds despite the parameter name: getTaskList passes finishCount ×
     * 60 × 1000.
     */
    private void startCountDownTask(final int sec, final int taskId) {
        isStartTask = true;
        isFinish = false;
        currentTime = sec;
        countDownTimer = new CountDownTimer(sec, 1000) {
            @Override
            public void onTick(long l) {
                currentTime = l;
                if (countDownCallback != null) {
                    LogUtils.voice_i("扭蛋机任务 ===========2222 onTick" + currentTime + " type = " + taskType);
                    countDownCallback.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                // The report is sent before release, and release drops the callback; finishTask
                // copies the callback first, so onFinish still reaches it.
                finishTask(taskId);
                release();
            }
        }.start();
        // onStart and event 371 fire only when a callback is registered before the countdown
        // starts.
        if (countDownCallback != null) {
            countDownCallback.onStart(sec);
            VoiceEventBus.post(new MessageEvent(371));
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public boolean isStartTask() {
        return isStartTask;
    }


    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    private void finishTask(int taskId) {
        // Captured now because release, run right after this call, sets the field to null before
        // the server answers.
        final CountDownCallback callback = countDownCallback;
        HttpRequest.getApiImpl().finishTask(taskId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false answer leaves isFinish false and does not notify the callback.
                        if (aBoolean) {
                            isFinish = true;
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    }
                });
    }

    public void getTaskList() {
        if (LoginManager.getInstance().isGuest()) {
            return;
        }
        HttpRequest.getApiImpl().getTaskList(1)
                .compose(RxUtils.handleResult())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<List<TaskInfo>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TaskInfo> taskInfos) {
                        for (TaskInfo taskInfo : taskInfos) {
                            if (taskInfo.getActionType() == taskType) {
                                LogUtils.voice_e("扭蛋机任务 =========== taskType" + taskType);
                                // Once a countdown is running, the first match ends the scan, so
                                // only one matching task can start; a second match in the same
                                // list also returns here.
                                if (isStartTask) {
                                    LogUtils.voice_e("扭蛋机任务 =========== 任务正在进行中" + isStartTask);
                                    return;
                                }
                                // finishCount counts minutes: 5 gives 5 × 60 × 1000 = 300,000 ms.
                                startCountDownTask(taskInfo.getFinishCount() * 60 * 1000, taskInfo.getId());
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing until a timer has been created; after that it cancels the timer, resets the
     * running state and remaining time, and drops the callback.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isStartTask = false;
            currentTime = 0;
            LogUtils.voice_e("扭蛋机任务 =========== 任务取消 " + isStartTask);
            setCountCallback(null);
        }
    }

    /**
     * onStart gets the full duration and onTick the remaining time, both in milliseconds; onFinish
     * fires only after the server confirms completion.
     */
    public interface CountDownCallback {
        void onStart(long duration);
        void onTick(long time);
        void onFinish();
    }
}
