/*
 * Wraps one ReplyTaskInfoMode; the setter replaces it, and the getter returns that same reference.
 */
package com.ixvodor.live.modle;

public class ReplyTaskListMode {
    private ReplyTaskInfoMode taskInfo;

    public ReplyTaskInfoMode getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ReplyTaskInfoMode taskInfo) {
        this.taskInfo = taskInfo;
    }
}
