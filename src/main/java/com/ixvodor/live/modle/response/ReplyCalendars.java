/*
 * Wraps a list of ReplyCalendarMode entries under the name calendars.
 */
package com.ixvodor.live.modle.response;

import java.util.List;

public class ReplyCalendars {
    private List<ReplyCalendarMode> calendars;

    public List<ReplyCalendarMode> getCalendars() {
        return calendars;
    }
}
