/*
 * Holds one bullet-comment line: its text, the sender id and a color. CharSequence keeps styled
 * spans, and values are fixed once constructed because there are no setters.
 */
package com.ixvodor.live.modle;

public class DanmakuInfo {
    private CharSequence text;
    /** 颜色资源 id */
    private int textColor;
    private String userId;

    public DanmakuInfo() {
    }

    /**
     * Arguments come as text, userId, textColor, which differs from the field order.
     */
    public DanmakuInfo(CharSequence text, String userId, int textColor) {
        this.text = text;
        this.userId = userId;
        this.textColor = textColor;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getUserId() {
        return userId;
    }
}
