/*
 * Read-only snapshot of a match tied to a stream: both teams' names and avatars, the event name, a
 * score, the room id, a title and a pull address. The score is one string rather than two numbers,
 * so getting per-team scores means parsing its text. roomId is a string too.
 */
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

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getVisitingTeamAvatar() {
        return visitingTeamAvatar;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getScore() {
        return score;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getPullUrl() {
        return pullUrl;
    }
}
