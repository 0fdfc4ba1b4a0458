/*
 * Holds a live score update for one match: its id, an int match time, a status string, and the
 * home and away scores as ints.
 */
package com.ixvodor.live.modle;

public class MatchLiveSoreData {
    private int matchId;
    private int matchTime;
    private String matchStatus;
    private int homeTeamScore;
    private int awayTeamScore;

    public int getMatchId() {
        return matchId;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }
}
