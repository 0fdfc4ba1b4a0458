/*
 * Holds a list of coin records and an int hasNextMark; each record has an action type, creation
 * time, change count and total gold as Strings, plus an int changeType.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class VoiceRoomCoinRecord {
    private int hasNextMark;
    private List<CoinRecordList> list;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<CoinRecordList> getList() {
        return list;
    }

    public static class CoinRecordList {

        private String actionType;
        private String createTime;
        private String changeCount;
        private String totalGold;
        /**
         * changeType is an int, while changeCount and totalGold are Strings that need parsing
         * before they can be summed.
         */
        private int changeType;

        public String getActionType() {
            return actionType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getChangeCount() {
            return changeCount;
        }

        public String getTotalGold() {
            return totalGold;
        }

        public int getChangeType() {
            return changeType;
        }

    }
}
