/*
 * Holds an int count and a list of plan entries, each wrapping one PlanCollectInfoBean.
 */
package com.ixvodor.live.modle.response;

import com.ixvodor.live.modle.PlanCollectInfoBean;
import java.util.List;

public class AnchorPlanListNewResp {
    private int count;
    private List<PlanListBean> planList;

    public int getCount() {
        return count;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    /**
     * Adds one level of nesting, so callers reach each plan through getPlanCollectInfo.
     */
    public static class PlanListBean {
        private PlanCollectInfoBean planCollectInfo;

        public PlanCollectInfoBean getPlanCollectInfo() {
            return planCollectInfo;
        }
    }
}
