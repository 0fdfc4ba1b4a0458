/*
 * Red-envelope system message: a sent time plus extra.data, in which each of four child objects
 * describes one kind of event. The class has getters only. Callers must null-check every level:
 * extra, then data, then the child that belongs to the event.
 */
package com.ixvodor.live.ui.chatroom;

/**
 * 聊天室 SystemNot 消息（红包相关），extra.data 中只会有一种子对象不为空
 */
public class LuckyMoneyInfo {
    private long sentTime;
    private Extra extra;

    public long getSentTime() {
        return sentTime;
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * Either extra or its data may be null.
     */
    public static class Extra {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    /**
     * Callers decide the event kind by checking which getter returns a non-null child.
     */
    public static class Data {
        private GrabRedEnvelopesInfo grabRedEnvelopesInfo;
        private GrabArrowRedEnvelopes grabArrowRedEnvelopes;
        private SendRedEnvelopesInfo sendRedEnvelopesInfo;
        private RedWinnerAnnouncement redWinnerAnnouncement;

        public GrabRedEnvelopesInfo getGrabRedEnvelopesInfo() {
            return grabRedEnvelopesInfo;
        }

        public GrabArrowRedEnvelopes getGrabArrowRedEnvelopes() {
            return grabArrowRedEnvelopes;
        }

        public SendRedEnvelopesInfo getSendRedEnvelopesInfo() {
            return sendRedEnvelopesInfo;
        }

        public RedWinnerAnnouncement getRedWinnerAnnouncement() {
            return redWinnerAnnouncement;
        }
    }

    /** 抢到红包 */
    public static class GrabRedEnvelopesInfo {
        private String uid;
        private String username;
        private String prizeName;
        private String level;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getLevel() {
            return level;
        }
    }

    /** 抢到钻石红包 */
    public static class GrabArrowRedEnvelopes {
        /**
         * This class uses userName where GrabRedEnvelopesInfo uses username. The diamond amount is
         * a string.
         */
        private String uid;
        private String userName;
        private String diamonds;
        private String level;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getLevel() {
            return level;
        }
    }

    /** 发红包，exprieTime 单位秒 */
    public static class SendRedEnvelopesInfo {
        private String type;
        /**
         * Given in seconds, so 30 means 30,000 ms when compared with millisecond times.
         */
        private long exprieTime;
        private String redEnvelopeId;

        public String getType() {
            return type;
        }

        public long getExprieTime() {
            return exprieTime;
        }

        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }
    }

    /** 中奖公告，template 中 $1 为用户名，$2 为奖品名 */
    public static class RedWinnerAnnouncement {
        private String id;
        private String level;
        private String name;
        /**
         * Value for $2 in the template; this field name keeps its underscore.
         */
        private String prize_name;
        /**
         * For example, replacing $1 with "user1" and $2 with "prize" turns "$1 won $2" into "user1
         * won prize".
         */
        private String template;

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getTemplate() {
            return template;
        }
    }
}
