package com.ixvodor.live.modle.response;

public class VideoCommentUserInfo {
    private String username;
    private String titleName;
    private String titleResourceUrl;
    private String medalResourceUrl;
    private int uid;
    private String avatar;
    private int medalCount;
    private int medalLevel;
    private int points;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleResourceUrl() {
        return titleResourceUrl;
    }

    public void setTitleResourceUrl(String titleResourceUrl) {
        this.titleResourceUrl = titleResourceUrl;
    }

    public String getMedalResourceUrl() {
        return medalResourceUrl;
    }

    public void setMedalResourceUrl(String medalResourceUrl) {
        this.medalResourceUrl = medalResourceUrl;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
