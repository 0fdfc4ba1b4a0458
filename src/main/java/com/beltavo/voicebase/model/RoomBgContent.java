/*
 * Read-only content carrying only the new background image URL.
 */
package com.beltavo.voicebase.model;

/**
 * 切换房间背景（事件 264）的消息内容
 */
public class RoomBgContent {
    private String backGroundImgUrl;

    public String getBackGroundImgUrl() {
        return backGroundImgUrl;
    }
}
