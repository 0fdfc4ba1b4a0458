/*
 * Wraps a user's notice counters: a total count and an interactive count, both ints that read 0
 * until filled.
 */
package com.ixvodor.live.modle;

public class NoticeCount {
    private NoticeCount.UserNoticeCountBean userNoticeCount;

    public NoticeCount.UserNoticeCountBean getUserNoticeCount() {
        return userNoticeCount;
    }

    public static class UserNoticeCountBean {

        private int totalCount;
        private int interactiveCount;

        public int getTotalCount() {
            return totalCount;
        }

        public int getInteractiveCount() {
            return interactiveCount;
        }

    }
}
