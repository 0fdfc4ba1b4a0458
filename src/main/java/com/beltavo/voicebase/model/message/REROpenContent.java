/*
 * Read-only payload; id is a long, and fromType is a raw int whose other values are not mapped
 * here.
 */
package com.beltavo.voicebase.model.message;

/**
 * 红包雨开启（事件 361）：fromType 1 为房主发起
 */
public class REROpenContent {
    private long id;
    private int fromType;

    public long getId() {
        return id;
    }

    public int getFromType() {
        return fromType;
    }
}
