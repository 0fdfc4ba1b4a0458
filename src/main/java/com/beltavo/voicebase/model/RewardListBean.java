/*
 * Read-only page of reward records. Each nested Record gives a reward name, an int count and
 * preformatted time text.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 中奖记录列表
 */
public class RewardListBean {
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        private String rewardName;
        private int rewardNum;
        private String timeStr;

        public String getRewardName() {
            return rewardName;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public String getTimeStr() {
            return timeStr;
        }
    }
}
