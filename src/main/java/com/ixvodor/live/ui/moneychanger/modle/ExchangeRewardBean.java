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

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public int getDifferenceType() {
        return differenceType;
    }

    public void setDifferenceType(int differenceType) {
        this.differenceType = differenceType;
    }

    public int getExclusiveType() {
        return exclusiveType;
    }

    public void setExclusiveType(int exclusiveType) {
        this.exclusiveType = exclusiveType;
    }
}
