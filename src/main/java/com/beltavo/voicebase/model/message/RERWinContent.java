/*
 * Winner payload, read through its userName getter.
 */
package com.beltavo.voicebase.model.message;

/**
 * 用户红包中奖（事件 360）
 */
public class RERWinContent {
    private String userName;
    private int money;

    public String getUserName() {
        return userName;
    }
}
