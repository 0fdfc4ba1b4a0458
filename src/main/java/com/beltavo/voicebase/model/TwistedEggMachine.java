/*
 * Announcement payload carrying only the winner's username, read through one getter.
 */
package com.beltavo.voicebase.model;

/**
 * 扭蛋机中奖公告（事件 370）
 */
public class TwistedEggMachine {
    private String username;

    public String getUsername() {
        return username;
    }
}
