/*
 * Holds an outgoing gift message. It uses the same envelope of channel, return code, return
 * message and a list of Msg entries. Each Msg carries sender and receiver ids, names and good
 * values, a gift token, and a nested GiftCT in place of plain text. GiftCT describes the gift
 * itself: id, name, icon, count, level, and the sender's uid and nickname. All classes have only
 * setters, so callers build the tree bottom-up: GiftCT into Msg, Msg into the list, and the list
 * into the envelope.
 */
package com.ixvodor.live.ui.chatroom;

import java.util.List;

/**
 * 发送礼物消息体，由 Gson 序列化后经 "broadcast" 发出
 */
public class SendMsgGift {
    private String currentChannel;
    private String retcode;
    private String retmsg;
    private List<Msg> msg;

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    public static class Msg {
        private String _method_;
        private int action;
        private String gifttoken;
        /**
         * Unlike the String ct of SendMsg, ct here is an object, so the gift details nest as a
         * structure inside the message.
         */
        private GiftCT ct;
        private String msgtype;
        private String tougood;
        private String touid;
        private String touname;
        private String ugood;
        private String uid;
        private String uname;
        /**
         * level is a String on Msg but an int on GiftCT, and the two are set separately.
         */
        private String level;

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setGifttoken(String gifttoken) {
            this.gifttoken = gifttoken;
        }

        public void setCt(GiftCT ct) {
            this.ct = ct;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setTougood(String tougood) {
            this.tougood = tougood;
        }

        public void setTouid(String touid) {
            this.touid = touid;
        }

        public void setTouname(String touname) {
            this.touname = touname;
        }

        public void setUgood(String ugood) {
            this.ugood = ugood;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    public static class GiftCT {
        /**
         * giftcount, giftid and level are primitive ints, so any that are never set hold 0.
         */
        private int giftcount;
        private String uid;
        private String gifticon;
        private int giftid;
        private int level;
        private String giftname;
        private String user_nicename;

        public void setGiftcount(int giftcount) {
            this.giftcount = giftcount;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }
    }
}
