package com.ixvodor.live.modle;

import java.util.List;

public class PlanListInfo {
    private List<PushOrderBean> planListInfoList;
    private int hasNextMark;

    public List<PushOrderBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public void setPlanListInfoList(List<PushOrderBean> planListInfoList) {
        this.planListInfoList = planListInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }
}
