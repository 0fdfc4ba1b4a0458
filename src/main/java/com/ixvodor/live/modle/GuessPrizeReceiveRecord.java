/*
 * Represents one page of prize receive records: a list of PrizeReceiveRecord rows plus the int
 * hasNextMark marker, a field GuessListBean and LuckyLotteryRecord also carry. Every field is set
 * and read through plain accessors, and no value is computed, validated or converted. Neither
 * class overrides equals, so rows match only by reference.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GuessPrizeReceiveRecord {

    /**
     * Stored and returned by reference and null until set, so code that iterates it has to handle
     * null.
     */
    private List<PrizeReceiveRecord> list;
    private int hasNextMark;

    public List<PrizeReceiveRecord> getList() {
        return list;
    }

    public void setList(List<PrizeReceiveRecord> list) {
        this.list = list;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public static class PrizeReceiveRecord {

        /**
         * Kept as text; nothing here parses it or fixes its format.
         */
        private String receiveTime;
        private String prizeName;
        private String roomUserName;
        private String roomTitle;
        private int prizeStatus;//领取状态 注意:贵宾、靓点种类的奖品有这个字段) 奖品状态 0未领取 1已领取
        /**
         * A String, although UserInfoBean.uid is an int.
         */
        private String roomUserId;
        /**
         * prizeType and deliverStatus are bare int codes that default to 0; their meanings are not
         * defined in this class.
         */
        private int prizeType;
        /**
         * receiveRecordId and luckDrawLogId are separate int ids. An unset one reads as 0, which
         * cannot be told apart here from a real id of 0.
         */
        private int receiveRecordId;
        private int deliverStatus;
        private int luckDrawLogId;
        private String prizeImg;

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getRoomUserName() {
            return roomUserName;
        }

        public void setRoomUserName(String roomUserName) {
            this.roomUserName = roomUserName;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getPrizeStatus() {
            return prizeStatus;
        }

        public void setPrizeStatus(int prizeStatus) {
            this.prizeStatus = prizeStatus;
        }

        public String getRoomUserId() {
            return roomUserId;
        }

        public void setRoomUserId(String roomUserId) {
            this.roomUserId = roomUserId;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public int getReceiveRecordId() {
            return receiveRecordId;
        }

        public void setReceiveRecordId(int receiveRecordId) {
            this.receiveRecordId = receiveRecordId;
        }

        public int getDeliverStatus() {
            return deliverStatus;
        }

        public void setDeliverStatus(int deliverStatus) {
            this.deliverStatus = deliverStatus;
        }

        public int getLuckDrawLogId() {
            return luckDrawLogId;
        }

        public void setLuckDrawLogId(int luckDrawLogId) {
            this.luckDrawLogId = luckDrawLogId;
        }

        public String getPrizeImg() {
            return prizeImg;
        }

        public void setPrizeImg(String prizeImg) {
            this.prizeImg = prizeImg;
        }
    }
}
