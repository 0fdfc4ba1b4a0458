package com.ixvodor.live.modle.response;

import java.util.List;

public class PlanTopTalentListResp {
    private List<PlanTopTalentListBean> planTopTalentList;

    public List<PlanTopTalentListBean> getPlanTopTalentList() {
        return planTopTalentList;
    }

    public void setPlanTopTalentList(List<PlanTopTalentListBean> planTopTalentList) {
        this.planTopTalentList = planTopTalentList;
    }

    public static class PlanTopTalentListBean {
    }
}
