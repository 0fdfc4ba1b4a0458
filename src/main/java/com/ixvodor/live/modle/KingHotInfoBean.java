package com.ixvodor.live.modle;

public class KingHotInfoBean {
    private int hotListId;
    private EventInfoBean eventInfo;

    public int getHotListId() {
        return hotListId;
    }

    public void setHotListId(int hotListId) {
        this.hotListId = hotListId;
    }

    public EventInfoBean getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfoBean eventInfo) {
        this.eventInfo = eventInfo;
    }
}
