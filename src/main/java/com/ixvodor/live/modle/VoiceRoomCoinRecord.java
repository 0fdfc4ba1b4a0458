package com.ixvodor.live.modle;

import java.util.List;

public class VoiceRoomCoinRecord {
    private int hasNextMark;
    private List<CoinRecordList> list;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<CoinRecordList> getList() {
        return list;
    }

    public void setList(List<CoinRecordList> list) {
        this.list = list;
    }

    public static class CoinRecordList {

        private String actionType;
        private String createTime;
        private String changeCount;
        private String totalGold;
        private int changeType;

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getChangeCount() {
            return changeCount;
        }

        public void setChangeCount(String changeCount) {
            this.changeCount = changeCount;
        }

        public String getTotalGold() {
            return totalGold;
        }

        public void setTotalGold(String totalGold) {
            this.totalGold = totalGold;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

    }
}
