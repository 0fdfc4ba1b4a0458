/*
 * Read-only task definition; the getters return the raw ints with no range checks.
 */
package com.beltavo.voicebase.model;

/**
 * 任务：actionType 与 VoiceTask 的 taskType 对应，finishCount 为分钟数
 */
public class TaskInfo {
    private int id;
    private int actionType;
    private int finishCount;

    public int getId() {
        return id;
    }

    public int getActionType() {
        return actionType;
    }

    public int getFinishCount() {
        return finishCount;
    }
}
