/*
 * Read-only content carrying only the new room title.
 */
package com.beltavo.voicebase.model;

/**
 * 更改房间名称（事件 301）的消息内容
 */
public class RoomNameContent {
    private String title;

    public String getTitle() {
        return title;
    }
}
