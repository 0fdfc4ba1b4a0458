/*
 * Wraps a response made of a text code, a message and a Data payload, which holds several URLs
 * plus the bouncing-ball display flags. All members are plain getters and setters.
 */
package com.ixvodor.live.modle;

/**
 * desc:商城对象
 */
public class ShopMallURL {

    /**
     * code is a String, so any check against a success value must compare strings.
     */
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner class, not a static one, so creating it with new requires an enclosing
     * ShopMallURL instance, as in outer.new Data().
     */
    public class Data {

        private String mallUrl;
        private String pwaMallUrl;
        private String voiceRoomUrl;
        /**
         * The three bouncing-ball fields form a flag, a URL and a same-tab choice. Nothing here
         * requires the URL to be set when the flag is true, and both booleans default to false.
         */
        private boolean bouncingBallEnabled;
        private String bouncingBallUrl;
        private boolean bouncingBallSameTab;

        public String getMallUrl() {
            return mallUrl;
        }

        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }

        public String getPwaMallUrl() {
            return pwaMallUrl;
        }

        public void setPwaMallUrl(String pwaMallUrl) {
            this.pwaMallUrl = pwaMallUrl;
        }

        public String getVoiceRoomUrl() {
            return voiceRoomUrl;
        }

        public void setVoiceRoomUrl(String voiceRoomUrl) {
            this.voiceRoomUrl = voiceRoomUrl;
        }

        public boolean isBouncingBallEnabled() {
            return bouncingBallEnabled;
        }

        public void setBouncingBallEnabled(boolean bouncingBallEnabled) {
            this.bouncingBallEnabled = bouncingBallEnabled;
        }

        public String getBouncingBallUrl() {
            return bouncingBallUrl;
        }

        public void setBouncingBallUrl(String bouncingBallUrl) {
            this.bouncingBallUrl = bouncingBallUrl;
        }

        public boolean isBouncingBallSameTab() {
            return bouncingBallSameTab;
        }

        public void setBouncingBallSameTab(boolean bouncingBallSameTab) {
            this.bouncingBallSameTab = bouncingBallSameTab;
        }
    }
}
