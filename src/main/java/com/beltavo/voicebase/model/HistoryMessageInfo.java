/*
 * Holds a stored message as raw JSON text that the caller must parse itself.
 */
package com.beltavo.voicebase.model;

/**
 * 房间历史消息：msg 为消息的 JSON（TextMessage）
 */
public class HistoryMessageInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
