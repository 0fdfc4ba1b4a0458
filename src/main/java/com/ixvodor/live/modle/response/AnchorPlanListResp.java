/*
 * Holds an int count and a list of Plan objects directly, with no wrapper entry.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorPlanListResp {
    private int count;
    private List<Plan> planList;

    public int getCount() {
        return count;
    }

    public List<Plan> getPlanList() {
        return planList;
    }
}
