/*
 * Read-only model of one reward task. It carries int ids and status codes, display text for name,
 * image, reward, remaining time and difference, and two int type codes. Each field has only a
 * getter, so values come from outside the class. Unset ints read as 0 and unset Strings as null,
 * and surplusTime and difference are kept as text rather than numbers.
 */
package com.ixvodor.live.ui.moneychanger.modle;

public class ExchangeRewardBean {
    private int taskId;
    private int type;
    private int taskStatus;
    private int receiveStatus;
    private String name;
    private String image;
    private String reward;
    private String surplusTime;
    private String difference;
    // 1 钻石 2 兑换次数
    private int differenceType;
    // 1 多球号
    private int exclusiveType;

    public int getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getReward() {
        return reward;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public String getDifference() {
        return difference;
    }

    public int getDifferenceType() {
        return differenceType;
    }

    public int getExclusiveType() {
        return exclusiveType;
    }
}
