package com.beltavo.voicebase.model;

/**
 * 签到完成得到的奖励
 */
public class SignCompleteInfo {
    private String iconUrl;
    private String nameAlias;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNameAlias() {
        return nameAlias;
    }
}
