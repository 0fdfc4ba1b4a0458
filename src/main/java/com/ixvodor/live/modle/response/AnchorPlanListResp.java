package com.ixvodor.live.modle.response;

import java.util.List;

public class AnchorPlanListResp {
    private int count;
    private List<Plan> planList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }
}
