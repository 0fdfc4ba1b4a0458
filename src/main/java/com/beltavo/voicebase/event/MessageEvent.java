/*
 * Carries an int event type and an optional payload through VoiceEventBus; VoiceRoomManage posts
 * numbers such as 263, 284 and 285 as types.
 */
package com.beltavo.voicebase.event;

/**
 * 语音房内部事件，eventType 区分事件，data 为事件内容
 */
public class MessageEvent {
    private int eventType;
    private Object data;

    /**
     * Leaves data null for events that need only the type.
     */
    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    public MessageEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
