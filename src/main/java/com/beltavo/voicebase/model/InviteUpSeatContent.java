package com.beltavo.voicebase.model;

/**
 * 房主邀请上麦（事件 300）：micNum 从 1 开始
 */
public class InviteUpSeatContent {
    private int micNum;

    public int getMicNum() {
        return micNum;
    }
}
