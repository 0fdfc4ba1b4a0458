package com.ixvodor.live.modle;

import java.util.List;

public class FollowTeamListBean {
    private TeamBean hostTeam;
    private List<LeagueListBean> leagueList;

    public TeamBean getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(TeamBean hostTeam) {
        this.hostTeam = hostTeam;
    }

    public List<LeagueListBean> getLeagueList() {
        return leagueList;
    }

    public void setLeagueList(List<LeagueListBean> leagueList) {
        this.leagueList = leagueList;
    }
}
