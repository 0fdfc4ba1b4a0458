/*
 * Tracks the family's daily timed tasks for the current user. getFamilyTaskList fetches and keeps
 * the family's task list and, for anyone but the room owner, starts the live countdown.
 * startLiveTask and startMicTask pick their task by refChangeMode (3 and 4). They skip tasks whose
 * dealStatus is 1 and members whose room role is not 2, then run a CountDownTimer of optionValue
 * minutes on the handler's thread. When a timer ends, finishTask reports it with the stored
 * familyId and refetches the list, which feeds back into startLiveTask. The two flags block a
 * second countdown of the same kind, and the cancel methods drop pending posts and timers.
 */
package com.beltavo.voicebase.manage;

import android.os.CountDownTimer;
import android.os.Handler;

import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.FamilyActivity;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.ListUtils;
import com.beltavo.voicebase.utils.LogUtils;
import com.beltavo.voicebase.utils.RxUtils;

import java.util.List;

public class FamilyTaskManager {

    /**
     * Created lazily under the class lock in getInstance; the lock is held only for the null check
     * and creation.
     */
    private static FamilyTaskManager instance;

    /**
     * True from the moment a mic countdown is scheduled until it finishes or is cancelled;
     * startMicTask returns early while it is set.
     */
    private boolean isStartMicTask;

    private boolean isStartLiveTask;

    /**
     * Built in the constructor with no Looper argument, so it posts to the Looper of the thread
     * that first calls getInstance; both timers are created on that thread.
     */
    private Handler handler;
    private CountDownTimer micTaskTimer;
    private Runnable micTaskRunnable;

    private CountDownTimer liveTaskTimer;
    private Runnable liveTaskRunnable;


    private FamilyTaskManager() {
        handler = new Handler();
    }

    /**
     * Replaced only by a non-empty server response, so an empty list keeps the previous tasks;
     * while it is null every task lookup returns nothing.
     */
    private List<FamilyActivity> taskList;
    /**
     * Kept for finishTask, which reports against this family and refetches its list.
     */
    private int familyId;

    public static FamilyTaskManager getInstance() {
        synchronized (FamilyTaskManager.class) {
            if (instance == null) {
                instance = new FamilyTaskManager();
            }
        }
        return instance;

    }

    /**
     * 获取家族任务
     */
    public void getFamilyTaskList(final int familyId) {
        // Stored before the request is sent, so a finishTask issued while the fetch is in flight
        // already uses the new family.
        this.familyId = familyId;
        HttpRequest.getApiImpl().getFamilyActivityList(familyId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<List<FamilyActivity>>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(List<FamilyActivity> list) {
                        if (!ListUtils.isEmpty(list)) {
                            taskList = list;
                            //获取完任务之后开始任务
                            if (!VoiceRoomManage.getInstance().isHouseOwner()) {
                                // Only the live task is started automatically here; the mic
                                // countdown waits for a caller to invoke startMicTask.
                                startLiveTask();
                            }
                        }
                    }
                });
    }

    /**
     * Scans the whole list, so the last mode-2 task wins: with ids 5 and 9 both in mode 2 it
     * returns 9. It returns 0 when the list is null, empty or has no match.
     */
    public int getSignTaskId() {
        int mSignTaskId = 0;
        if (!ListUtils.isEmpty(taskList)) {
            for (FamilyActivity task : taskList) {
                // 签到任务
                if (task.getRefChangeMode() == 2) {
                    mSignTaskId = task.getActivityId();
                }
            }
        }
        return mSignTaskId;
    }

    /**
     * Returns the first task with mode 3, or null when the list is not loaded or has none.
     */
    private FamilyActivity getLiveTask() {
        if (taskList == null) {
            return null;
        }
        for (FamilyActivity task : taskList) {
            if (task.getRefChangeMode() == 3) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns the first task with mode 4, or null when the list is not loaded or has none.
     */
    private FamilyActivity getMicTask() {
        if (taskList == null) {
            return null;
        }
        for (FamilyActivity task : taskList) {
            // 上麦
            if (task.getRefChangeMode() == 4) {
                return task;
            }
        }
        return null;
    }

    /**
     * 直播任务
     */
    public void startLiveTask() {
        if (isStartLiveTask) {
            return;
        }
        if (LoginManager.getInstance().isGuest()) {
            return;
        }
        FamilyActivity activity = getLiveTask();
        if (activity == null) {
            return;
        }
        if (activity.getDealStatus() == 1) {
            return;
        }
        VoiceRoomResp roomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomResp == null) {
            return;
        }
        // 仅对角色 2 计时
        if (roomResp.getMemberInfoResp().getUserRole() != 2) {
            return;
        }
        LogUtils.e("每日家族直播任务11111");
        // Drops any earlier pending post or timer before the flag is raised, so at most one live
        // countdown exists.
        cancelLiveTask();
        isStartLiveTask = true;
        // optionValue counts minutes: 30 gives 30 × 60 × 1000 = 1,800,000 ms. The long literals
        // keep the product in long arithmetic.
        long totalTime = activity.getOptionValue() * 60L * 1000L;
        LogUtils.e("每日家族直播任务 = " + totalTime);
        // The runnable is kept so cancelLiveTask can remove it if it has not run yet. The timer
        // itself is built inside it, on the handler's thread.
        handler.post(liveTaskRunnable = new Runnable() {
            @Override
            public void run() {
                liveTaskTimer = new CountDownTimer(totalTime, 1000L) {
                    public void onTick(long l) {
                        LogUtils.i("每日家族直播任务" + l);
                    }

                    public void onFinish() {
                        // Reports first and clears the flag after. The refetch triggered by the
                        // report answers asynchronously, so the flag is already false when
                        // startLiveTask runs again.
                        finishTask(activity.getActivityId());
                        isStartLiveTask = false;
                    }
                }.start();
            }
        });
    }

    /**
     * 上麦任务
     */
    public void startMicTask() {
        // 房主不计
        if (VoiceRoomManage.getInstance().isHouseOwner()) {
            return;
        }
        if (isStartMicTask) {
            return;
        }
        if (LoginManager.getInstance().isGuest()) {
            return;
        }
        FamilyActivity activity = getMicTask();
        if (activity == null) {
            return;
        }
        if (activity.getDealStatus() == 1) {
            return;
        }
        VoiceRoomResp roomResp = VoiceRoomManage.getInstance().getRoomInfo();
        if (roomResp == null) {
            return;
        }
        // 仅对角色 2 计时
        if (roomResp.getMemberInfoResp().getUserRole() != 2) {
            return;
        }
        LogUtils.e("每日家族上麦任务3333");
        cancelMicTask();
        isStartMicTask = true;
        long totalTime = activity.getOptionValue() * 60L * 1000L;
        LogUtils.e("每日家族上麦任务3333 = " + totalTime);
        handler.post(micTaskRunnable = new Runnable() {
            @Override
            public void run() {
                micTaskTimer = new CountDownTimer(totalTime, 1000L) {
                    public void onTick(long l) {
                        LogUtils.i("每日家族上麦任务" + l);
                    }

                    public void onFinish() {
                        finishTask(activity.getActivityId());
                        isStartMicTask = false;
                    }
                }.start();
            }
        });

    }

    /**
     * Uses the familyId from the last getFamilyTaskList call. A successful report refetches the
     * list, which may start a new live countdown for non-owners; the mic countdown is not
     * restarted by this path.
     */
    public void finishTask(int taskId) {
        HttpRequest.getApiImpl().finishFamilyTask(familyId, taskId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        LogUtils.voice_e(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        getFamilyTaskList(familyId);
                    }
                });
    }

    public void cancelMicTask() {
        // Can be called before any countdown exists; the timer null check covers that case.
        handler.removeCallbacks(micTaskRunnable);
        if (micTaskTimer != null) {
            micTaskTimer.cancel();
        }
        isStartMicTask = false;
    }

    public void cancelLiveTask() {
        handler.removeCallbacks(liveTaskRunnable);
        if (liveTaskTimer != null) {
            liveTaskTimer.cancel();
        }
        isStartLiveTask = false;
    }

    /**
     * Stops both countdowns and clears both flags.
     */
    public void release() {
        cancelLiveTask();
        cancelMicTask();
    }
}
