/*
 * Holds an outgoing chat message: an envelope with channel, return code and return message,
 * wrapping a list of Msg entries that each give method, action, sender, target, level and text.
 * Every class here has only setters, so callers fill the object and nothing in it reads the fields
 * back.
 */
package com.ixvodor.live.ui.chatroom;

import java.util.List;

/**
 * 发送聊天消息体，由 Gson 序列化后经 "broadcast" 发出；ct 为聊天文字
 */
public class SendMsg {
    private String currentChannel;
    private String retcode;
    private String retmsg;
    /**
     * A list, so one envelope can carry several Msg entries. Nothing here checks whether it is
     * null or empty.
     */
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
        /**
         * action is a primitive int, so if it is never set it holds 0. The String fields stay null
         * instead.
         */
        private int action;
        private String ct;
        private String msgtype;
        private String touid;
        private String uid;
        private String uname;
        private String level;

        public void set_method_(String _method_) {
            this._method_ = _method_;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setTouid(String touid) {
            this.touid = touid;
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
}
