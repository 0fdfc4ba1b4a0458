/*
 * Holds a league selection tree. The outer object carries a count, a label and two int codes. Each
 * group has a type string and its leagues, and each league has a name, a logo and a selected flag.
 * All members are plain accessors, and the getters return the stored lists themselves, so edits
 * made through them change this object.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class SelectEventResp {
    private int focusCount;
    private List<LeagueForTypeListBean> leagueForTypeList;
    /**
     * leagueName starts as an empty string, and eventType and focusType start at -2 and -3 rather
     * than Java's zero default, so a fresh instance that was never set does not read 0 for those
     * codes.
     */
    private String leagueName = "";
    private int eventType = -2;
    private int focusType = -3;

    public List<LeagueForTypeListBean> getLeagueForTypeList() {
        return leagueForTypeList;
    }

    public void setLeagueForTypeList(List<LeagueForTypeListBean> leagueForTypeList) {
        this.leagueForTypeList = leagueForTypeList;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public static class LeagueForTypeListBean {
        private String type;
        private List<LeagueDTOListBean> leagueDTOList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<LeagueDTOListBean> getLeagueDTOList() {
            return leagueDTOList;
        }

        public void setLeagueDTOList(List<LeagueDTOListBean> leagueDTOList) {
            this.leagueDTOList = leagueDTOList;
        }

        public static class LeagueDTOListBean {
            private String leagueName;
            private String logo;
            /**
             * The only selection state in the tree; setSelect writes to the bean held inside the
             * list, so the change shows up for every holder of that list.
             */
            private boolean isSelect;

            public String getLeagueName() {
                return leagueName;
            }

            public void setLeagueName(String leagueName) {
                this.leagueName = leagueName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
