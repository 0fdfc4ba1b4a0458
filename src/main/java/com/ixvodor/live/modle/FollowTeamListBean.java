/*
 * Read-only pair of a host TeamBean and a list of LeagueListBean entries.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class FollowTeamListBean {
    private TeamBean hostTeam;
    private List<LeagueListBean> leagueList;

    public TeamBean getHostTeam() {
        return hostTeam;
    }

    public List<LeagueListBean> getLeagueList() {
        return leagueList;
    }
}
