/*
 * Pairs a title string with a long timestamp, both read-only, with no setters.
 */
package com.ixvodor.live.modle.response;

public class ReplyCalendarMode {
    private String title;
    private long timestamp;

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
