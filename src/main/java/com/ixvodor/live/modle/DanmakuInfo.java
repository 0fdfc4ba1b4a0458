package com.ixvodor.live.modle;

public class DanmakuInfo {
    private CharSequence text;
    private String textColor;
    private String userId;

    public DanmakuInfo() {
    }
    
    /**
     * textColor is an ARGB int, kept as "#AARRGGBB".
     */
    public DanmakuInfo(CharSequence text, String userId, int textColor) {
        this.text = text;
        this.userId = userId;
        this.textColor = String.format("#%08X", textColor);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
