/*
 * Read-only menu entry: a category name String with an int team id and sport type, each 0 when
 * unset.
 */
package com.ixvodor.live.modle;

public class TeamMenuBean {
    private String catName;
    private int teamId;
    private int sportType;

    public String getCatName() {
        return catName;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getSportType() {
        return sportType;
    }
}
