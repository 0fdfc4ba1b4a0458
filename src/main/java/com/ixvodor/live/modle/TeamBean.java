/*
 * Mutable, Serializable team record: a selection flag, host team marker, logo, league team id, id
 * and team name, each with a getter and a setter.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class TeamBean implements Serializable {
    /**
     * The only boolean; it is toggled through setSelected and read through isSelected.
     */
    private boolean selected;
    private int hostTeam;
    private String teamLogo;
    /**
     * leagueTeamId and id are separate ints; equals is not overridden, so two beans with the same
     * id are different objects to any collection.
     */
    private int leagueTeamId;
    private int id;
    private String team;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(int hostTeam) {
        this.hostTeam = hostTeam;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public int getLeagueTeamId() {
        return leagueTeamId;
    }

    public void setLeagueTeamId(int leagueTeamId) {
        this.leagueTeamId = leagueTeamId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
