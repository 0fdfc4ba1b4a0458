/*
 * Pairs a list of EventTypeList entries, each a single int eventType, with a list of Parcelable
 * DateList entries.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class ScheduleEventTimeResp {
    private List<EventTypeList> eventTypeList;
    private List<DateList> dateList;

    public List<EventTypeList> getEventTypeList() {
        return eventTypeList;
    }

    public List<DateList> getDateList() {
        return dateList;
    }

    /**
     * EventTypeList is not Parcelable, unlike DateList.
     */
    public static class EventTypeList {
        private int eventType;

        public int getEventType() {
            return eventType;
        }
    }
}
