/*
 * The outer class holds nothing of its own. Its nested ListBean is one balance-change record: an
 * action name, an int change type, the amount and running total as strings, and a creation time.
 */
package com.ixvodor.live.modle;

public class GoldenDiamondRecordBean {
    public static class ListBean {

        private String actionName;
        private int changeType;
        private String totalcoin;
        private String createTime;
        private String coin;

        public String getActionName() {
            return actionName;
        }

        public int getChangeType() {
            return changeType;
        }

        public String getTotalcoin() {
            return totalcoin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCoin() {
            return coin;
        }

    }
}
