/*
 * Container whose nested MicDataListBean describes one mic seat: who sits there, its lock state
 * and any attached seat animation.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 房间麦位列表
 */
public class MicListInfo {

    public static class MicDataListBean {
        // 麦位状态：0 锁麦，1 有人，其他为空位
        private String id;
        /**
         * For example, a value of 2 or -1 both count as an empty seat, because only 0 and 1 have
         * their own meaning.
         */
        private int micLocationStatus;
        private String userName;
        private String avatar;
        /**
         * The only field with a setter, so an animation can be attached to a seat object that
         * already exists.
         */
        private AnimationResp seatAnimationContent;

        public String getId() {
            return id;
        }

        public int getMicLocationStatus() {
            return micLocationStatus;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public AnimationResp getSeatAnimationContent() {
            return seatAnimationContent;
        }

        public void setSeatAnimationContent(AnimationResp seatAnimationContent) {
            this.seatAnimationContent = seatAnimationContent;
        }
    }
}
