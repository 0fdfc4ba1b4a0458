/*
 * Wraps a list of EventList items with an int hasNextMark, both read-only.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class FocusEventResp {
    private List<EventList> eventList;
    private int hasNextMark;

    public List<EventList> getEventList() {
        return eventList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }
}
