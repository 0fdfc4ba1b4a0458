/*
 * Read-only task record with getters only; refChangeMode and dealStatus values outside the
 * documented codes are passed through unchanged.
 */
package com.beltavo.voicebase.model;

/**
 * 家族活动（任务）：refChangeMode 2 签到、3 直播、4 上麦；dealStatus 1 为已完成；optionValue 为分钟数
 */
public class FamilyActivity {
    private int activityId;
    private int refChangeMode;
    private int dealStatus;
    /**
     * A value of 30 means thirty minutes.
     */
    private int optionValue;

    public int getActivityId() {
        return activityId;
    }

    public int getRefChangeMode() {
        return refChangeMode;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public int getOptionValue() {
        return optionValue;
    }
}
