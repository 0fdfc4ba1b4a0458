/*
 * Mutable payload with setters for every field, but compere can be set and not read back. roomid
 * is an int, unlike the String roomId used in notification entries.
 */
package com.beltavo.voicebase.model;

/**
 * 你画我猜的消息内容：close 1 关闭、0 打开；compere 1 为主持人发出
 */
public class GuessInfoMessage {
    private String answer;
    private int close;
    private int compere;
    private int roomid;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setCompere(int compere) {
        this.compere = compere;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
