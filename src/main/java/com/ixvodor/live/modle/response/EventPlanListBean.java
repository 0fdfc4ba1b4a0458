/*
 * Carries a page of match rows: a total and a time as strings, an int hasNextMark, and a list of
 * ListBean entries. Each entry describes one game with team names, avatars, scores, an event id
 * and name, a title and a plan count. Nothing here computes or checks values. Getters hand back
 * the stored references, so callers share the same list and must handle a null list or null
 * strings themselves.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class EventPlanListBean {

    private String total;
    private String time;
    /**
     * Plain int with no range check here; it is 0 when never set.
     */
    private int hasNextMark;
    /**
     * The setter stores the caller's list reference, not a copy, so later changes made to that
     * list show through getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public static class ListBean {

        private String gameTime;
        /**
         * visitingScore is a String while hostScore below is an int, so comparing the two scores
         * needs a conversion, for example parsing "2" before testing it against a hostScore of 3.
         */
        private String visitingScore;
        private String hostTeamName;
        private String visitingTeamName;
        private String title;
        private int hostScore;
        private String visitingTeamAvatar;
        private String hostTeamAvatar;
        private int eventId;
        private String eventName;
        /**
         * planNum and eventId are ints that are 0 when never set, and that cannot be told apart
         * from a real zero.
         */
        private int planNum;


        public String getGameTime() {
            return gameTime;
        }

        public void setGameTime(String gameTime) {
            this.gameTime = gameTime;
        }

        public String getVisitingTeamAvatar() {
            return visitingTeamAvatar;
        }

        public void setVisitingTeamAvatar(String visitingTeamAvatar) {
            this.visitingTeamAvatar = visitingTeamAvatar;
        }

        public String getHostTeamAvatar() {
            return hostTeamAvatar;
        }

        public void setHostTeamAvatar(String hostTeamAvatar) {
            this.hostTeamAvatar = hostTeamAvatar;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public String getVisitingTeamName() {
            return visitingTeamName;
        }

        public void setVisitingTeamName(String visitingTeamName) {
            this.visitingTeamName = visitingTeamName;
        }

        public String getHostTeamName() {
            return hostTeamName;
        }

        public void setHostTeamName(String hostTeamName) {
            this.hostTeamName = hostTeamName;
        }

        public String getVisitingScore() {
            return visitingScore;
        }

        public void setVisitingScore(String visitingScore) {
            this.visitingScore = visitingScore;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHostScore() {
            return hostScore;
        }

        public void setHostScore(int hostScore) {
            this.hostScore = hostScore;
        }


        public int getPlanNum() {
            return planNum;
        }

        public void setPlanNum(int planNum) {
            this.planNum = planNum;
        }
    }
}
