/*
 * Pairs a hot list id with its event info; HotInfoListBean holds a list of these and treats an
 * empty list as absent.
 */
package com.ixvodor.live.modle;

public class KingHotInfoBean {
    private int hotListId;
    private EventInfoBean eventInfo;

    public int getHotListId() {
        return hotListId;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }
}
