/*
 * Read-only result of opening a red envelope: an int amount and the reward's name.
 */
package com.beltavo.voicebase.model;

/**
 * 打开红包的结果
 */
public class LuckyDrawResult {
    private int amount;
    private String rewardName;

    public int getAmount() {
        return amount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
