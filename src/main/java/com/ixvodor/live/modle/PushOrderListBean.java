/*
 * Wraps a list of entries, each holding one PlanCollectInfoBean; nothing here assigns either
 * field, so both stay null until filled from outside.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class PushOrderListBean {
    private List<PlanListInfoListBean> planListInfoList;

    public List<PlanListInfoListBean> getPlanListInfoList() {
        return planListInfoList;
    }

    public static class PlanListInfoListBean {

        private PlanCollectInfoBean planListInfo;

        public PlanCollectInfoBean getPlanListInfo() {
            return planListInfo;
        }

    }
}
