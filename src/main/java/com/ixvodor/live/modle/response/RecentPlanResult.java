package com.ixvodor.live.modle.response;

public class RecentPlanResult {
    private String planStatus;

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }
}
