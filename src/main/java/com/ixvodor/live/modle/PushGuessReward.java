/*
 * Carries a quiz reward push: the quiz id, the receiving user's id as a String, and one TabListDTO
 * per tab with its status and counts. It is a plain holder in which no member checks, derives or
 * compares any value, so a null tabList stays null and callers must test it before iterating.
 */
package com.ixvodor.live.modle;

import java.util.List;

/**
 * 竞猜任务完成推送
 **/
public class PushGuessReward {

    private int quizId;
    private String uid;
    private List<TabListDTO> tabList;

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<TabListDTO> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListDTO> tabList) {
        this.tabList = tabList;
    }

    /**
     * One tab entry with an id, a receive status code and two completion counts,
     * currentCompleteNum and completeNum. This class only stores the two counts side by side and
     * never relates them.
     */
    public static class TabListDTO {

        private int receiveStatus;
        private int tabId;
        private int currentCompleteNum;
        private int completeNum;

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public int getCurrentCompleteNum() {
            return currentCompleteNum;
        }

        public void setCurrentCompleteNum(int currentCompleteNum) {
            this.currentCompleteNum = currentCompleteNum;
        }

        public int getReceiveStatus() {
            return receiveStatus;
        }

        public void setReceiveStatus(int receiveStatus) {
            this.receiveStatus = receiveStatus;
        }
    }
}
