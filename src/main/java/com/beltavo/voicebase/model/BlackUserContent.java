/*
 * Read-only content shared by the block and admin-change events, so only the event number tells
 * which action it describes.
 */
package com.beltavo.voicebase.model;

/**
 * 拉黑用户（事件 298）、设置/解除管理员（事件 299）的消息内容；operateType 1 为设置管理员
 */
public class BlackUserContent {
    private long userId;
    private String userName;
    private long operateType;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getOperateType() {
        return operateType;
    }
}
