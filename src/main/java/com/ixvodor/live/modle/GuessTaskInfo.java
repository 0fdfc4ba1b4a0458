/*
 * Describes the task side of a guess: the guess and template ids, a minimum bet amount, an
 * eligibility flag, a count of items ready to claim, and a list of TemplateTabListDTO rows. Each
 * row holds a prize id, a quantity, progress counters and a status. All values are stored as
 * given, and nothing here checks that canReceiveCount agrees with the rows' statuses or that
 * currentCompleteNum stays within needCompleteNum.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class GuessTaskInfo {
    private int guessId;//参与竞猜ID
    private int quizTemplateId;//竞猜 模板id
    /**
     * Kept as a String, so comparing it with a bet amount needs parsing by the caller.
     */
    private String minBetAmount;//最低可投注金额
    /**
     * An int, so values other than the two documented ones are stored without complaint.
     */
    private int condition;//是否符合条件 0不满足 1满足
    private int canReceiveCount;//可领取数量
    private List<TemplateTabListDTO> templateTabList;//任务列表

    public int getGuessId() {
        return guessId;
    }

    public void setGuessId(int guessId) {
        this.guessId = guessId;
    }

    public int getQuizTemplateId() {
        return quizTemplateId;
    }

    public void setQuizTemplateId(int quizTemplateId) {
        this.quizTemplateId = quizTemplateId;
    }

    public String getMinBetAmount() {
        return minBetAmount;
    }

    public void setMinBetAmount(String minBetAmount) {
        this.minBetAmount = minBetAmount;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getCanReceiveCount() {
        return canReceiveCount;
    }

    public void setCanReceiveCount(int canReceiveCount) {
        this.canReceiveCount = canReceiveCount;
    }

    public List<TemplateTabListDTO> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TemplateTabListDTO> templateTabList) {
        this.templateTabList = templateTabList;
    }

    public static class TemplateTabListDTO {
        private int templateTabId;//模板奖品ID
        private int quizPrizeId;
        private int prizeNumber;//奖品数量
        /**
         * An unset value reads as 0 in Java, so any progress ratio of currentCompleteNum to
         * needCompleteNum must treat 0 separately. Integer division also truncates: 1 / 3 gives 0,
         * so compute in floating point or compare the counts directly.
         */
        private int needCompleteNum;//需完成次数，默认， 1
        private int currentCompleteNum;//当前完成次数
        private int receiveStatus;// 领取状态 0未完成 1可领取 2已领取

        public int getTemplateTabId() {
            return templateTabId;
        }

        public void setTemplateTabId(int templateTabId) {
            this.templateTabId = templateTabId;
        }

        public int getQuizPrizeId() {
            return quizPrizeId;
        }

        public void setQuizPrizeId(int quizPrizeId) {
            this.quizPrizeId = quizPrizeId;
        }

        public int getPrizeNumber() {
            return prizeNumber;
        }

        public void setPrizeNumber(int prizeNumber) {
            this.prizeNumber = prizeNumber;
        }

        public int getNeedCompleteNum() {
            return needCompleteNum;
        }

        public void setNeedCompleteNum(int needCompleteNum) {
            this.needCompleteNum = needCompleteNum;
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
