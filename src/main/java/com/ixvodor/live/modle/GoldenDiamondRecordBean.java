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

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getTotalcoin() {
            return totalcoin;
        }

        public void setTotalcoin(String totalcoin) {
            this.totalcoin = totalcoin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

    }
}
