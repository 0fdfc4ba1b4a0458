package com.ixvodor.live.modle;

public class PushOrderListBean {
    public static class PlanListInfoListBean {

        private PlanCollectInfoBean planListInfo;

        public PlanCollectInfoBean getPlanListInfo() {
            return planListInfo;
        }

        public void setPlanListInfo(PlanCollectInfoBean planListInfo) {
            this.planListInfo = planListInfo;
        }

    }
}
