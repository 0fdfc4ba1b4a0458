package com.ixvodor.live.ui.moneychanger.modle;

import java.util.List;

public class ExchangeRankingBean {
    private List<ExchangeRankingList> list;
    private ExchangeRankingList loginRank;
    private int hasNextMark;

    public List<ExchangeRankingList> getList() {
        return list;
    }

    public void setList(List<ExchangeRankingList> list) {
        this.list = list;
    }

    public ExchangeRankingList getLoginRank() {
        return loginRank;
    }

    public void setLoginRank(ExchangeRankingList loginRank) {
        this.loginRank = loginRank;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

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

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
