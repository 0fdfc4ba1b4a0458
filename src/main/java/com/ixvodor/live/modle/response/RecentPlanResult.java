/*
 * Wraps one planStatus value, held as a string, with no setter.
 */
package com.ixvodor.live.modle.response;

public class RecentPlanResult {
    private String planStatus;

    public String getPlanStatus() {
        return planStatus;
    }
}
