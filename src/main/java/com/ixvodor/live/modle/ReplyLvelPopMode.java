/*
 * Read-only pair of an int remind flag and a title String.
 */
package com.ixvodor.live.modle;

public class ReplyLvelPopMode {
    private int isRemind;
    private String titleName;

    public int getIsRemind() {
        return isRemind;
    }

    public String getTitleName() {
        return titleName;
    }
}
