/*
 * Header data for a guessing hall: a mall page address, a diamond balance as a string and a list
 * of dated entries.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GuessHallHeadInfo {
    private String mallH5Url;
    private String diamond;
    private List<DateListBean> dateList;

    public String getMallH5Url() {
        return mallH5Url;
    }

    public String getDiamond() {
        return diamond;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    /**
     * Each entry pairs a UserInfo with an int status, bet and settle diamond amounts kept as
     * strings, and a date already formatted as text. Totals across entries need the amounts parsed
     * before adding.
     */
    public static class DateListBean {

        private UserInfo userInfo;
        private int status;
        private String settleDiamond;
        private String dateFormat;
        private String betDiamond;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public int getStatus() {
            return status;
        }

        public String getSettleDiamond() {
            return settleDiamond;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public String getBetDiamond() {
            return betDiamond;
        }

    }
}
