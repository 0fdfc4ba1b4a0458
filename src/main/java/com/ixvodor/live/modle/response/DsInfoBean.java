/*
 * Holds one page of a user list: a next-page mark, a total and a list of ListBean entries. Each
 * entry carries profile data, attention and plan counts, a king level with its name and points, a
 * list of skill strings and a list of win labels. Each win label is a text plus a numeric label
 * type. All members are plain getters and setters with no logic.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

/**
 * desc:大神对象
 */
public class DsInfoBean {

    /**
     * hasNextMark is an int rather than a boolean; this class does not check which values it
     * holds.
     */
    private int hasNextMark;
    private int total;
    /**
     * Null until it is set, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String avatar;
        private String userName;
        private int attentionNum;
        /**
         * attention and attentionNum are two separate int fields, and nothing in this class keeps
         * them consistent.
         */
        private int attention;
        private int planNum;
        private String userId;
        private String kingLevelName;
        private int kingLevel;
        private int kingPoints;
        /**
         * specialSkill holds plain strings. Both it and winLabelList are stored as given and are
         * null when never set.
         */
        private List<String> specialSkill;
        /**
         * content : 连赢20场
         * labelType : 3
         */

        private List<WinLabelListBean> winLabelList;

        public List<String> getSpecialSkill() {
            return specialSkill;
        }

        public void setSpecialSkill(List<String> specialSkill) {
            this.specialSkill = specialSkill;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<WinLabelListBean> getWinLabelList() {
            return winLabelList;
        }

        public void setWinLabelList(List<WinLabelListBean> winLabelList) {
            this.winLabelList = winLabelList;
        }

        public int getAttentionNum() {
            return attentionNum;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public int getPlanNum() {
            return planNum;
        }

        public void setPlanNum(int planNum) {
            this.planNum = planNum;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getKingLevel() {
            return kingLevel;
        }

        public void setKingLevel(int kingLevel) {
            this.kingLevel = kingLevel;
        }

        public String getKingLevelName() {
            return kingLevelName;
        }

        public void setKingLevelName(String kingLevelName) {
            this.kingLevelName = kingLevelName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getKingPoints() {
            return kingPoints;
        }

        public void setKingPoints(int kingPoints) {
            this.kingPoints = kingPoints;
        }


    }

    /**
     * Declared as a static nested type of DsInfoBean rather than inside ListBean, even though
     * ListBean's winLabelList holds it, so other code names it DsInfoBean.WinLabelListBean.
     */
    public static class WinLabelListBean {
        private String content;
        /**
         * labelType is an int code; the sample in ListBean's comment pairs the text for twenty
         * straight wins with type 3.
         */
        private int labelType;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }
    }
}
