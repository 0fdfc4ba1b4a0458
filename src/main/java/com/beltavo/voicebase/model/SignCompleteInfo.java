/*
 * Serializable holder for the icon URL and name alias of a reward earned by completing sign-in,
 * read through getters only.
 */
package com.beltavo.voicebase.model;

import java.io.Serializable;

/**
 * 签到完成得到的奖励
 */
public class SignCompleteInfo implements Serializable {
    private String iconUrl;
    private String nameAlias;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNameAlias() {
        return nameAlias;
    }
}
