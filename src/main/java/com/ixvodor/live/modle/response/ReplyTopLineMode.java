/*
 * Holds four strings, titleName, currentLevel, nextTitleName and resourceThumbUrl, each with a
 * getter and a setter, so callers can fill or change any of them.
 */
package com.ixvodor.live.modle.response;

public class ReplyTopLineMode {
    private String titleName;
    /**
     * currentLevel is a string, so ordering levels by number needs parsing; comparing the strings
     * directly puts "10" before "9".
     */
    private String currentLevel;
    private String nextTitleName;
    private String resourceThumbUrl;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextTitleName() {
        return nextTitleName;
    }

    public void setNextTitleName(String nextTitleName) {
        this.nextTitleName = nextTitleName;
    }

    public String getResourceThumbUrl() {
        return resourceThumbUrl;
    }

    public void setResourceThumbUrl(String resourceThumbUrl) {
        this.resourceThumbUrl = resourceThumbUrl;
    }
}
