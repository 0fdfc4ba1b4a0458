/*
 * Serializable bag of chat-room message data: private fields with matching getters and setters,
 * plus public at-mention fields that can also be written directly. No method computes or checks
 * anything, so each value is whatever the last caller set. Unset fields keep the Java defaults (0,
 * false, null), except userType and vip, which start at "0". RoomGiftSvgaActivity reads one back
 * from its intent with getSerializableExtra, which needs this type to implement Serializable.
 */
package com.ixvodor.live.ui.chatroom;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Message implements Serializable {

    /**
     * Fixed stream ID. Java serialization compares it on read, so keeping it unchanged lets
     * previously serialized instances still deserialize after fields are added. Changing it makes
     * those reads fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1540382755050629711L;

    /**
     * Four distinct kind codes, 0 to 3. Nothing in this class ties them to msgtype or type, so
     * callers must compare against them themselves.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_LOG = 1;
    public static final int TYPE_ACTION = 2;
    public static final int TYPE_MY_MESSAGE = 3;

    /**
     * sentTime and send_time below are independent fields with separate accessors; writing one
     * leaves the other untouched.
     */
    private long sentTime;
    private String redEnvelopeId;
    private boolean isFans;//是否是粉丝
    private int msgtype;
    private int fansLevel;//1灯牌
    private String message;
    private String uname;
    private String avatar;
    private String level;
    private String uid;
    private long send_time;
    private boolean isJx;
    private String userIcon;
    /**
     * Defaults to "0", which is outside the listed 1–3 codes, so a message whose sender role was
     * never set matches none of them.
     */
    private String userType = "0";//1主管理员，2副管理员，3主播
    /**
     * These three at-mention fields are public and also have setters; both routes write the same
     * field.
     */
    public String atUid;
    public String atUname;
    public String atLevel;//1用户，2主播

    private boolean isKing;//排行榜王者上麦
    private int type;
    /**
     * Starts at "0", so a new message counts as non-super-member until setVip is called.
     */
    private String vip = "0";//超级会员  0不是超级会员  1超级会员
    private String newLevel;//更新粉丝等级
    private String giftname;
    private int giftcount;
    private boolean effects;//是否有特效
    /**
     * The array is stored and returned by reference, so changes made to the getter's result are
     * seen by every holder of this message.
     */
    private String[] isGrab;//抢麦，1能抢麦，0不能,
    private String lmUsername;
    private String lmPrizeName;

    private String rank_title_image;

    private int giftid;//礼物id
    private String gifticon;//礼物图片
    private String room_id;//房间id
    /**
     * levelCopy and unameCopy are stored apart from level and uname, and nothing here keeps the
     * pairs in step.
     */
    private String levelCopy;
    private String unameCopy;
    private String groupName;
    private boolean isAnchor;
    private String oven_type;//制作坊直播间类型  1：制作坊秀场，0无类型
    private String user_nicename; //跑马灯用户昵称

    /**
     * A separate field from markHistory below; each holds its own code, and setting one does not
     * change the other.
     */
    private int markFistory;//跑马灯类型 -1正常礼物 0大师美拍 真高清 1炸弹 2开宝箱
    private String start_time;
    private String end_time;
    /**
     * These long timestamps are not derived from the start_time and end_time strings, so each pair
     * has to be set on its own.
     */
    private long timestamp_start_time;
    private long timestamp_end_time;
    private String relation_id;//跑马灯任务id；用于长按显示跑马灯当前的详情
    /**
     * current_time and current_timestamp are two separate values; each getter returns only its own
     * field.
     */
    private long current_time;//用于长按显示跑马灯当前的详情的进度
    private long current_timestamp;//用于长按显示跑马灯当前的详情的进度
    public Message() {
    }

    /**
     * Declared after the constructor, but field initializers still run before the constructor
     * body, so every new instance starts with 0 here.
     */
    private int markHistory=0;//0会员 1粉丝团 2ios
    public boolean isEffects() {
        return effects;
    }

    public void setEffects(boolean effects) {
        this.effects = effects;
    }
    public String getAtLevel() {
        return atLevel;
    }

    public void setAtLevel(String atLevel) {
        this.atLevel = atLevel;
    }

    public String getAtUid() {
        return atUid;
    }

    public void setAtUid(String atUid) {
        this.atUid = atUid;
    }

    public String getAtUname() {
        return atUname;
    }

    public void setAtUname(String atUname) {
        this.atUname = atUname;
    }

    public String getRank_title_image() {
        return rank_title_image;
    }

    public void setRank_title_image(String rank_title_image) {
        this.rank_title_image = rank_title_image;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String[] getIsGrab() {
        return isGrab;
    }

    /**
     * Keeps the caller's array itself, so later edits the caller makes to it show up here too.
     */
    public void setIsGrab(String[] isGrab) {
        this.isGrab = isGrab;
    }

    public String getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(String newLevel) {
        this.newLevel = newLevel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getMarkHistory() {
        return markHistory;
    }

    public void setMarkHistory(int markHistory) {
        this.markHistory = markHistory;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getOven_type() {
        return oven_type;
    }

    public void setOven_type(String oven_type) {
        this.oven_type = oven_type;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public long getTimestamp_start_time() {
        return timestamp_start_time;
    }

    public void setTimestamp_start_time(long timestamp_start_time) {
        this.timestamp_start_time = timestamp_start_time;
    }

    public long getTimestamp_end_time() {
        return timestamp_end_time;
    }

    public void setTimestamp_end_time(long timestamp_end_time) {
        this.timestamp_end_time = timestamp_end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean isJx() {
        return isJx;
    }

    public void setJx(boolean jx) {
        isJx = jx;
    }

    public boolean isKing() {
        return isKing;
    }

    public void setKing(boolean king) {
        isKing = king;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getLmPrizeName() {
        return lmPrizeName;
    }

    public void setLmPrizeName(String lmPrizeName) {
        this.lmPrizeName = lmPrizeName;
    }

    public String getLmUsername() {
        return lmUsername;
    }

    public void setLmUsername(String lmUsername) {
        this.lmUsername = lmUsername;
    }

    public String getRedEnvelopeId() {
        return redEnvelopeId;
    }

    public void setRedEnvelopeId(String redEnvelopeId) {
        this.redEnvelopeId = redEnvelopeId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getLevelCopy() {
        return levelCopy;
    }

    public void setLevelCopy(String levelCopy) {
        this.levelCopy = levelCopy;
    }

    public String getUnameCopy() {
        return unameCopy;
    }

    public void setUnameCopy(String unameCopy) {
        this.unameCopy = unameCopy;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * type and msgtype are two separate int fields; setting one does not set the other.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getMarkFistory() {
        return markFistory;
    }

    public void setMarkFistory(int markFistory) {
        this.markFistory = markFistory;
    }
}
