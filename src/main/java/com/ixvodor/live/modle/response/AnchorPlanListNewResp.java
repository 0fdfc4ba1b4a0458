package com.ixvodor.live.modle.response;

import com.ixvodor.live.modle.PlanCollectInfoBean;
import java.util.List;

public class AnchorPlanListNewResp {
    private int count;
    private List<PlanListBean> planList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }

    public static class PlanListBean {
        private PlanCollectInfoBean planCollectInfo;

        public PlanCollectInfoBean getPlanCollectInfo() {
            return planCollectInfo;
        }

        public void setPlanCollectInfo(PlanCollectInfoBean planCollectInfo) {
            this.planCollectInfo = planCollectInfo;
        }
    }
}
