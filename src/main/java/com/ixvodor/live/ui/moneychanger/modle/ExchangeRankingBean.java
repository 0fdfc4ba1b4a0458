/*
 * Read-only model of a ranking page. It holds a list of ranking rows, one more row of the same
 * type kept apart in loginRank, and an int hasNextMark. Every field has only a getter and there is
 * no setter or constructor, so values are written from outside these methods. Any unset int reads
 * as 0 and any unset String or list reads as null.
 */
package com.ixvodor.live.ui.moneychanger.modle;

import java.util.List;

public class ExchangeRankingBean {
    private List<ExchangeRankingList> list;
    /**
     * Same row type as the entries of list, but held as its own field rather than inside list.
     */
    private ExchangeRankingList loginRank;
    private int hasNextMark;

    public List<ExchangeRankingList> getList() {
        return list;
    }

    public ExchangeRankingList getLoginRank() {
        return loginRank;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    /**
     * One ranking row that combines the rank fields (ranking, avatar, name, level, count) with
     * reward, image and task fields (taskId, taskName, status, type).
     */
    public static class ExchangeRankingList {
        private int ranking;
        private String avatar;
        private String name;
        private int level;
        private int count;
        private String reward;
        private String image;
        private int taskId;
        private String taskName;
        private int status;
        private int type;

        public int getRanking() {
            return ranking;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public int getCount() {
            return count;
        }

        public String getReward() {
            return reward;
        }

        public String getImage() {
            return image;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }
}
