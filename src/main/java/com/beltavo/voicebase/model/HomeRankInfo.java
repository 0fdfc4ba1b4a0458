/*
 * One ranking board: type picks charm, popularity or wealth, and users holds that board's entries.
 */
package com.beltavo.voicebase.model;

import java.util.List;

/**
 * 首页顶部排行：type 1 魅力、2 人气、3 土豪
 */
public class HomeRankInfo {
    private int type;
    private List<VoiceUserInfo> users;

    public int getType() {
        return type;
    }

    public List<VoiceUserInfo> getUsers() {
        return users;
    }
}
