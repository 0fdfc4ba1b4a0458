/*
 * Task board with the month's quota and count as strings plus a list of tasks. Because both are
 * strings, a progress value such as 3 of 10 needs both parsed before dividing, and a zero quota
 * must be handled before the division.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GuessTask {
    private String monthQuota;
    private String monthCount;
    private List<TasksList> list;

    public String getMonthQuota() {
        return monthQuota;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public List<TasksList> getList() {
        return list;
    }

    /**
     * One task: int status, type, id and receive status, alongside image, name and reward name
     * strings. Status and receive status are separate values, so both may need checking before a
     * reward is shown as claimable.
     */
    public static class TasksList {

        private int taskStatus;
        private int type;
        private int taskId;
        private String image;
        private String taskName;
        private String rewardName;
        private int receiveStatus;

        public int getTaskStatus() {
            return taskStatus;
        }

        public int getType() {
            return type;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getImage() {
            return image;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

    }
}
