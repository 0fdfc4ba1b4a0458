/*
 * Holds one list of FollowFindVideo items with an int hasNextMark marker beside it, and the class
 * does not interpret the marker.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class FollowFindVideoBean {
    private List<FollowFindVideo> list;
    private int hasNextMark;

    public List<FollowFindVideo> getList() {
        return list;
    }

    public void setList(List<FollowFindVideo> list) {
        this.list = list;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

}
