/*
 * Holds one comment text with its author's user name, as carried by news entries and pushed plans.
 */
package com.ixvodor.live.modle;

public class LegendCommentInfo {
    private String comment;
    private String userName;

    public String getComment() {
        return comment;
    }

    public String getUserName() {
        return userName;
    }
}
