/*
 * Serializable parameters for a countdown activity: a reward, the event type, timing values, a
 * button name and titles, links, and two nested beans. One nested bean holds a sub-event target
 * and the other an anchor room. All three classes only store and return values, and because each
 * is Serializable the whole object graph can be serialized together.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

/**
 * 倒计时活动参数
 */

public class EventInfoBean implements Serializable {
    /**
     * rewardDiamond, timeDistance and hitNum are strings, so any numeric use needs parsing by the
     * caller, and a field missing from the input stays null.
     */
    private String rewardDiamond;
    private String eventType;
    private String timeDistance;
    private String hitNum;
    /**
     * countDown is the only long field, and this class does not fix its unit, so callers must
     * agree on seconds or milliseconds.
     */
    private long countDown;
    private String buttonName;
    private String subTitle;
    /**
     * type is an int and eventType is a string. They are separate fields, and neither is checked
     * against the other here.
     */
    private int type;
    private SubEventInfoBean subEventInfo;
    private AnchorRoomInfoBean anchorRoomInfo;
    private String title;
    /**
     * pointUrl, appAwakenUrl and appAwakenType are plain strings with no validation, and a missing
     * value stays null.
     */
    private String pointUrl;
    private String appAwakenUrl;
    private String appAwakenType;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SubEventInfoBean getSubEventInfo() {
        return subEventInfo;
    }

    public void setSubEventInfo(SubEventInfoBean subEventInfo) {
        this.subEventInfo = subEventInfo;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AnchorRoomInfoBean getAnchorRoomInfo() {
        return anchorRoomInfo;
    }

    public void setAnchorRoomInfo(AnchorRoomInfoBean anchorRoomInfo) {
        this.anchorRoomInfo = anchorRoomInfo;
    }

    public String getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(String rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(String timeDistance) {
        this.timeDistance = timeDistance;
    }

    public String getHitNum() {
        return hitNum;
    }

    public void setHitNum(String hitNum) {
        this.hitNum = hitNum;
    }

    public String getAppAwakenUrl() {
        return appAwakenUrl;
    }

    public void setAppAwakenUrl(String appAwakenUrl) {
        this.appAwakenUrl = appAwakenUrl;
    }

    public String getAppAwakenType() {
        return appAwakenType;
    }

    public void setAppAwakenType(String appAwakenType) {
        this.appAwakenType = appAwakenType;
    }

    /**
     * Target of the sub-event: circle, commodity and plan ids as strings, an int subType, a
     * position string and an int attention value. The class has no rule tying subType to which ids
     * are filled.
     */
    public static class SubEventInfoBean implements Serializable {

        private String circleId;
        private String commodityId;
        private String planId;
        private int subType;
        private String position;
        /**
         * attention is an int rather than a boolean, so it can carry more than two states.
         */
        private int attention;

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }
    }

    /**
     * Anchor room details: an int room id, a title, a pull m3u8 address, a push address and an
     * input type. This nested class is not the response AnchorRoomInfo that LiveRoomManager holds.
     * Here roomId is an int, while that manager's getRoomId returns a String.
     */
    public static class AnchorRoomInfoBean implements Serializable {

        /**
         * roomId : 17
         * liveInputType : rtmp
         */

        private int roomId;
        private String title;
        private String pullm3u8;
        private String push;
        private String liveInputType;

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getPullm3u8() {
            return pullm3u8;
        }

        public void setPullm3u8(String pullm3u8) {
            this.pullm3u8 = pullm3u8;
        }

        public String getLiveInputType() {
            return liveInputType;
        }

        public void setLiveInputType(String liveInputType) {
            this.liveInputType = liveInputType;
        }
    }
}
