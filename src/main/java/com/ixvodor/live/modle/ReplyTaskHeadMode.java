/*
 * Read-only task header values: current title, its thumbnail URL, next title threshold, points and
 * diamonds, each stored as a String.
 */
package com.ixvodor.live.modle;

public class ReplyTaskHeadMode {
    private String myTitle;
    private String nextTitlePoint;
    /**
     * Numeric-looking values are Strings, so callers must parse them before comparing.
     */
    private String myPoints;
    private String diamondsByTask;
    private String myTitleThumbUrl;

    public String getMyTitle() {
        return myTitle;
    }

    public String getNextTitlePoint() {
        return nextTitlePoint;
    }

    public String getMyPoints() {
        return myPoints;
    }

    public String getDiamondsByTask() {
        return diamondsByTask;
    }

    public String getMyTitleThumbUrl() {
        return myTitleThumbUrl;
    }
}
