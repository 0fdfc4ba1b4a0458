/*
 * Carries an update for one guess: its id, pool, status, the betting user, the settled bet id, a
 * map of winning uids, and a list of BettingBean options, each with its own participant uid list.
 * Fields use snake_case names, unlike the camelCase beans beside it, and every value is stored
 * exactly as set.
 */
package com.ixvodor.live.modle;

import java.util.List;
import java.util.Map;

public class GuessUpdateBean {

    private int id;
    /**
     * An int here, while GuessInfoBean keeps rewardPool as a String.
     */
    private int prize_pool;//奖池
    /**
     * Both keys and values are Strings. The bean never reads the map, so its layout depends
     * entirely on whatever fills it.
     */
    private Map<String, String> winning_uids;
    private int status;
    private String bet_user_id;//投注用户id
    /**
     * An int, while BettingBean.id is a String, so matching the two needs a conversion.
     */
    private int winning_betting_id;//结算投注id
    private List<BettingBean> bettings;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrize_pool() {
        return prize_pool;
    }

    public void setPrize_pool(int prize_pool) {
        this.prize_pool = prize_pool;
    }

    public Map<String, String> getWinning_uids() {
        return winning_uids;
    }

    public void setWinning_uids(Map<String, String> winning_uids) {
        this.winning_uids = winning_uids;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBet_user_id() {
        return bet_user_id;
    }

    public void setBet_user_id(String bet_user_id) {
        this.bet_user_id = bet_user_id;
    }

    public int getWinning_betting_id() {
        return winning_betting_id;
    }

    public void setWinning_betting_id(int winning_betting_id) {
        this.winning_betting_id = winning_betting_id;
    }

    public List<BettingBean> getBettings() {
        return bettings;
    }

    /**
     * Assigns the given list directly, so later changes to that list are visible through
     * getBettings.
     */
    public void setBettings(List<BettingBean> betting_list) {
        this.bettings = betting_list;
    }


    public static class BettingBean {

        private String id;
        private int portion_ratio;//情况
        private int portion_diamond;//份数/钻石
        private List<String> participant_uids;//当前参与竞猜玩家uid
        private String betNumber;//投注靓号

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPortion_ratio() {
            return portion_ratio;
        }

        public void setPortion_ratio(int portion_ratio) {
            this.portion_ratio = portion_ratio;
        }

        public List<String> getParticipant_uids() {
            return participant_uids;
        }

        public void setParticipant_uids(List<String> participant_uids) {
            this.participant_uids = participant_uids;
        }

        public int getPortion_diamond() {
            return portion_diamond;
        }

        public void setPortion_diamond(int portion_diamond) {
            this.portion_diamond = portion_diamond;
        }

        public String getBetNumber() {
            return betNumber;
        }

        public void setBetNumber(String betNumber) {
            this.betNumber = betNumber;
        }
    }
}
