/*
 * Holds a list of SportsTypeList entries, each a single sportsType string. The field and getter
 * are spelled portsTypeList.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class GetPlanSportTypeResp {
    private List<SportsTypeList> portsTypeList;

    public List<SportsTypeList> getPortsTypeList() {
        return portsTypeList;
    }

    public static class SportsTypeList {
        private String sportsType;

        public String getSportsType() {
            return sportsType;
        }
    }
}
