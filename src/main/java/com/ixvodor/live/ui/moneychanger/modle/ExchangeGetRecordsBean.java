/*
 * Holds one page of exchange records: a next-page marker and a list of entries. Each entry has a
 * task id, text fields, an icon address, a time string and a status code. Every field is exposed
 * only through a getter, so values come from whatever fills the private fields.
 */
package com.ixvodor.live.ui.moneychanger.modle;

import java.util.List;

public class ExchangeGetRecordsBean {
    private int hasNextMark;
    private List<ExchangeGetRecordsList> list;

    public int getHasNextMark() {
        return hasNextMark;
    }

    public List<ExchangeGetRecordsList> getList() {
        return list;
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

        public String getTask() {
            return task;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
