/*
 * Groups a list of ReplyTaskListMode wrappers with a rule text and a signed-days count that is
 * stored as a String.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class ReplyTaskMode {
    private List<ReplyTaskListMode> taskList;
    private String taskRule;
    private String signedDays;

    public List<ReplyTaskListMode> getTaskList() {
        return taskList;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public String getSignedDays() {
        return signedDays;
    }
}
