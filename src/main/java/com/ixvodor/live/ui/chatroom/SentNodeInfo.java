/*
 * Holder for an error code plus a nested Userinfo record, with plain getters and setters and no
 * logic. Nothing here validates error or fills userinfo, so getUserinfo returns null until
 * setUserinfo is called.
 */
package com.ixvodor.live.ui.chatroom;

@SuppressWarnings("ALL")
public class SentNodeInfo {
    /**
     * A plain int that is 0 unless set; this class attaches no meaning to its values.
     */
    private int error;
    private Userinfo userinfo;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * A non-static inner class, so each Userinfo keeps a reference to an enclosing SentNodeInfo
     * and must be created through one, as in outer.new Userinfo(). Being package-private, it can
     * only be named inside this package, although the public getUserinfo returns it.
     */
    class Userinfo {
        private String user_nicename;
        private String level;
        private String roomnum;
        private String liveuid;
        private String stream;
        private String token;
        private String id;
        /**
         * Defaults to "0", so a value that was never set reads as not a front-desk manager.
         */
        private String frontManager = "0";  //前台管理员 默认0 1是的
        /**
         * Has no default, so unlike frontManager it is null until set.
         */
        private String userType;   //用户类型 1主管理员  2副管理员  0 普通用户

        public String getFrontManager() {
            return frontManager;
        }

        public void setFrontManager(String frontManager) {
            this.frontManager = frontManager;
        }

        public String getLiveuid() {
            return liveuid;
        }

        public void setLiveuid(String liveuid) {
            this.liveuid = liveuid;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public void setUser_nicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        public String getRoomnum() {
            return roomnum;
        }

        public void setRoomnum(String roomnum) {
            this.roomnum = roomnum;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
