package com.ixvodor.live.modle;

import java.util.List;

public class ReplyTaskMode {
    private List<ReplyTaskListMode> taskList;
    private String taskRule;
    private String signedDays;

    public List<ReplyTaskListMode> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<ReplyTaskListMode> taskList) {
        this.taskList = taskList;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public String getSignedDays() {
        return signedDays;
    }

    public void setSignedDays(String signedDays) {
        this.signedDays = signedDays;
    }
}
