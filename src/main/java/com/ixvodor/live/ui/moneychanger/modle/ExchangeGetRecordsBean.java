package com.ixvodor.live.ui.moneychanger.modle;

import java.util.List;

public class ExchangeGetRecordsBean {
    private int hasNextMark;
    private List<ExchangeGetRecordsList> list;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    public List<ExchangeGetRecordsList> getList() {
        return list;
    }

    public void setList(List<ExchangeGetRecordsList> list) {
        this.list = list;
    }

    public static class ExchangeGetRecordsList {
        private int taskId;
        private String task;
        private String name;
        private String icon;
        private String time;
        private int status;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
