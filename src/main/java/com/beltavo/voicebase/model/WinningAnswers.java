/*
 * Reward name and count plus a list of winners. The nested UserInfo holds only an id and is a
 * different type from model.UserInfo.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 有奖问答中奖（事件 352）：奖品与中奖人
 */
public class WinningAnswers {
    private String rewardName;
    private int rewardNum;
    private List<UserInfo> usernameList;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public List<UserInfo> getUsernameList() {
        return usernameList;
    }

    /**
     * Shadows model.UserInfo inside this class, so usernameList entries expose getId alone.
     */
    public static class UserInfo {
        private String id;

        public String getId() {
            return id;
        }
    }
}
