/*
 * Read-only nested model that reaches a rate string through data, then userInfo. Each level can be
 * null, so a caller must check getData and getUserInfo before calling getRate.
 */
package com.ixvodor.live.ui.myaccount.bean;

public class MyDiamondCalcInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public static class UserInfo {
            private String rate;

            public String getRate() {
                return rate;
            }
        }
    }
}
