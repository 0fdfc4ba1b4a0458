/*
 * Carries data between components over EventBus: msgId tells the receiver what kind of message it
 * is and which other fields to read. The id and an optional payload object are fixed at
 * construction. Everything else is filled in afterwards through setters and read back through
 * getters where the class has them. The nested JumpAppPositionEvent is a separate event class for
 * jumping to an in-app position.
 */
package com.ixvodor.live.utils;

import android.content.Intent;

import com.ixvodor.live.modle.PushGuessReward;

/**
 * EventBus 消息：msgId 区分消息种类，其余字段按消息携带数据
 */
public class MessageEvent {

    /**
     * Set only by a constructor and never changed afterwards, so a receiver can switch on it.
     */
    private int msgId;
    /**
     * Untyped payload from the two-argument constructor; receivers cast it to the type they expect
     * for this msgId, and it stays null with the one-argument constructor.
     */
    private Object objectData;
    /**
     * Every field from here on starts as null, 0 or false, since neither constructor sets them, so
     * a receiver must allow for those defaults when a sender skipped a setter.
     */
    private String content;
    private String level;
    private String dataStr;
    private int eventType;
    private boolean firstData;
    private int requestCode;
    private int resultCode;
    private Intent data;
    private String uid;
    private String userType;
    private String roomID;
    private String frontManager;
    private boolean boxStatus;
    private String inputTypeApp;
    private String roomHeat;
    private String roomLiveStatus;
    private int type;
    private boolean horizontalOrVertical;
    private String keywordSvgaID;
    private String keywordSvgaURL;
    private String msgUid;
    private String msgAnchorId;
    private String msgTimestamp;
    private String username;
    private String avatar;
    private String giftname;
    private String name;
    private String url;
    private String groupName;
    private boolean fans;
    private int fansLevel;
    private String unameAfterReplace;
    private String YDIGsendMsg;
    private String YDIGreceiveMsg;
    /**
     * Typed payload that is read back without a cast, unlike objectData, anchorVoiceRoomInfo and
     * gift.
     */
    private PushGuessReward pushGuessReward;
    /**
     * Stored as Object; getAnchorVoiceRoomInfo casts it to whatever type the caller assigns it to.
     */
    private Object anchorVoiceRoomInfo;
    private Object gift;

    /**
     * A message that carries only its kind and no payload.
     */
    public MessageEvent(int msgId) {
        this.msgId = msgId;
    }

    public MessageEvent(int msgId, Object objectData) {
        this.msgId = msgId;
        this.objectData = objectData;
    }

    public int getMsgId() {
        return msgId;
    }

    /**
     * Returns the exact object given to the constructor, not a copy.
     */
    public Object getObjectData() {
        return objectData;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public boolean isFirstData() {
        return firstData;
    }

    public void setFirstData(boolean firstData) {
        this.firstData = firstData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserType() {
        return userType;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getFrontManager() {
        return frontManager;
    }

    public void setFrontManager(String frontManager) {
        this.frontManager = frontManager;
    }

    public void setBoxStatus(boolean boxStatus) {
        this.boxStatus = boxStatus;
    }

    public String getInputTypeApp() {
        return inputTypeApp;
    }

    public void setInputTypeApp(String inputTypeApp) {
        this.inputTypeApp = inputTypeApp;
    }

    public String getRoomHeat() {
        return roomHeat;
    }

    public void setRoomHeat(String roomHeat) {
        this.roomHeat = roomHeat;
    }

    public String getRoomLiveStatus() {
        return roomLiveStatus;
    }

    public void setRoomLiveStatus(String roomLiveStatus) {
        this.roomLiveStatus = roomLiveStatus;
    }

    public int getType() {
        return type;
    }

    public boolean isHorizontalOrVertical() {
        return horizontalOrVertical;
    }

    public String getKeywordSvgaID() {
        return keywordSvgaID;
    }

    public void setKeywordSvgaID(String keywordSvgaID) {
        this.keywordSvgaID = keywordSvgaID;
    }

    public String getKeywordSvgaURL() {
        return keywordSvgaURL;
    }

    public void setKeywordSvgaURL(String keywordSvgaURL) {
        this.keywordSvgaURL = keywordSvgaURL;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public void setMsgAnchorId(String msgAnchorId) {
        this.msgAnchorId = msgAnchorId;
    }

    public void setMsgTimestamp(String msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setUnameAfterReplace(String unameAfterReplace) {
        this.unameAfterReplace = unameAfterReplace;
    }

    public void setYDIGsendMsg(String YDIGsendMsg) {
        this.YDIGsendMsg = YDIGsendMsg;
    }

    public void setYDIGreceiveMsg(String YDIGreceiveMsg) {
        this.YDIGreceiveMsg = YDIGreceiveMsg;
    }

    public PushGuessReward getPushGuessReward() {
        return pushGuessReward;
    }

    public void setPushGuessReward(PushGuessReward pushGuessReward) {
        this.pushGuessReward = pushGuessReward;
    }

    /** 语音房信息（AnchorVoiceRoomInfo），按接收方的类型取出 */
    @SuppressWarnings("unchecked")
    public <T> T getAnchorVoiceRoomInfo() {
        // The cast is unchecked here; a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) anchorVoiceRoomInfo;
    }

    public void setAnchorVoiceRoomInfo(Object anchorVoiceRoomInfo) {
        this.anchorVoiceRoomInfo = anchorVoiceRoomInfo;
    }

    /**
     * Returns Object; the receiver casts it to the gift type it expects.
     */
    public Object getGift() {
        return gift;
    }

    public void setGift(Object gift) {
        this.gift = gift;
    }

    /**
     * 跳转到 App 内某个位置的粘性事件，position 形如 "1-3"（一级-二级-...）
     */
    public static class JumpAppPositionEvent {
        /**
         * Position key such as "5-3"; IntentStart.jumpEvent posts one for each type-3 position it
         * does not open itself.
         */
        private String position;

        /**
         * Posted with postSticky, so EventBus keeps the last instance of this class and delivers
         * it to each new sticky subscriber until it is removed.
         */
        public JumpAppPositionEvent(String position) {
            this.position = position;
        }

        public String getPosition() {
            return position;
        }
    }
}
