package com.ixvodor.live.modle;

import java.util.List;

public class GuessHallHeadInfo {
    private String mallH5Url;
    private String diamond;
    private List<DateListBean> dateList;

    public String getMallH5Url() {
        return mallH5Url;
    }

    public void setMallH5Url(String mallH5Url) {
        this.mallH5Url = mallH5Url;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public static class DateListBean {

        private UserInfo userInfo;
        private int status;
        private String settleDiamond;
        private String dateFormat;
        private String betDiamond;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSettleDiamond() {
            return settleDiamond;
        }

        public void setSettleDiamond(String settleDiamond) {
            this.settleDiamond = settleDiamond;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public String getBetDiamond() {
            return betDiamond;
        }

        public void setBetDiamond(String betDiamond) {
            this.betDiamond = betDiamond;
        }

    }
}
