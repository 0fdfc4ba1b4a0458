package com.ixvodor.live.modle.response;

import java.util.List;

public class ScheduleEventTimeResp {
    private List<EventTypeList> eventTypeList;
    private List<DateList> dateList;

    public List<EventTypeList> getEventTypeList() {
        return eventTypeList;
    }

    public void setEventTypeList(List<EventTypeList> eventTypeList) {
        this.eventTypeList = eventTypeList;
    }

    public List<DateList> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateList> dateList) {
        this.dateList = dateList;
    }

    public static class EventTypeList {
        private int eventType;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }
    }
}
