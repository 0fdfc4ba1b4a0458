/*
 * Owns two VoiceTask instances, one for listening and one for being on the mic, and releases them
 * together. Each start method asks its task to fetch its task list only when that task has not
 * started, so repeated calls do not restart a countdown.
 */
package com.beltavo.voicebase.manage;

/**
 * 房间内的两个倒计时任务：收听任务和上麦任务
 */
public class VoiceCountDownTaskManager {

    /** 与 TaskInfo 的 actionType 对应，和事件 372 的 1-上麦 2-收听 一致 */
    public static final int TYPE_MIC = 1;
    public static final int TYPE_VOICE = 2;

    private static final VoiceCountDownTaskManager INSTANCE = new VoiceCountDownTaskManager();

    private final VoiceTask voiceTask = new VoiceTask(TYPE_VOICE);
    private final VoiceTask micTask = new VoiceTask(TYPE_MIC);

    public static VoiceCountDownTaskManager getInstance() {
        return INSTANCE;
    }

    public VoiceTask getVoiceTask() {
        return voiceTask;
    }

    public VoiceTask getMicTask() {
        return micTask;
    }

    /**
     * 进房后开始收听任务，已在进行时不重复开始
     */
    public void startVoiceTask() {
        if (!voiceTask.isStartTask()) {
            voiceTask.getTaskList();
        }
    }

    /**
     * 上麦后开始上麦任务
     */
    public void startMicTask() {
        if (!micTask.isStartTask()) {
            micTask.getTaskList();
        }
    }

    /**
     * Called from VoiceRoomManage.clearRoom, so both tasks end with the room.
     */
    public void release() {
        voiceTask.release();
        micTask.release();
    }
}
