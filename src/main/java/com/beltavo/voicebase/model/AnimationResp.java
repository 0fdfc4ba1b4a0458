package com.beltavo.voicebase.model;

/**
 * 麦位动效表情（事件 304）：micNum 从 1 开始
 */
public class AnimationResp {
    private int micNum;

    public int getMicNum() {
        return micNum;
    }
}
