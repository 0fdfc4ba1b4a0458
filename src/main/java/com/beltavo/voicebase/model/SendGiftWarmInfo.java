/*
 * Read-only content holding the ready-to-show hint text.
 */
package com.beltavo.voicebase.model;

/**
 * 送礼之后的提示（事件 259）
 */
public class SendGiftWarmInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
