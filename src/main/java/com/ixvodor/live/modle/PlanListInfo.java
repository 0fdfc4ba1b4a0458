/*
 * Holds one page of PushOrderBean rows together with an int hasNextMark that this class does not
 * interpret.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class PlanListInfo {
    private List<PushOrderBean> planListInfoList;
    private int hasNextMark;

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }
}
