package com.ixvodor.live.modle;

public class NoticeCount {
    private NoticeCount.UserNoticeCountBean userNoticeCount;

    public NoticeCount.UserNoticeCountBean getUserNoticeCount() {
        return userNoticeCount;
    }

    public void setUserNoticeCount(NoticeCount.UserNoticeCountBean userNoticeCount) {
        this.userNoticeCount = userNoticeCount;
    }

    public static class UserNoticeCountBean {

        private int totalCount;
        private int interactiveCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getInteractiveCount() {
            return interactiveCount;
        }

        public void setInteractiveCount(int interactiveCount) {
            this.interactiveCount = interactiveCount;
        }

    }
}
