/*
 * Groups teams under a league name and keeps a selected flag. The flag is the only field with a
 * setter, so selection can change while the team list and the name stay as received.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class LeagueListBean {
    private boolean selected;
    private List<TeamBean> list;
    private String leagueName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<TeamBean> getList() {
        return list;
    }

    public String getLeagueName() {
        return leagueName;
    }
}
