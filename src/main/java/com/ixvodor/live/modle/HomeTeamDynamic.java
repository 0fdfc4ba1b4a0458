package com.ixvodor.live.modle;

public class HomeTeamDynamic {
    private String hostTeamAvatar;
    private String hostTeamName;
    private String visitingTeamAvatar;
    private String visitingTeamName;
    private String eventName;
    private String score;
    private String roomId;
    private String title;
    private String pullUrl;

    public String getHostTeamAvatar() {
        return hostTeamAvatar;
    }

    public void setHostTeamAvatar(String hostTeamAvatar) {
        this.hostTeamAvatar = hostTeamAvatar;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getVisitingTeamAvatar() {
        return visitingTeamAvatar;
    }

    public void setVisitingTeamAvatar(String visitingTeamAvatar) {
        this.visitingTeamAvatar = visitingTeamAvatar;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public void setVisitingTeamName(String visitingTeamName) {
        this.visitingTeamName = visitingTeamName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }
}
