/*
 * Mutable holder of a single task name String, null until set.
 */
package com.ixvodor.live.modle;

public class ReplyTaskInfoMode {
    private String taskName;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
