package com.ixvodor.live.modle;

import java.util.List;

public class EventInfoDetail {
    private EventInfosBean eventInfos;

    public EventInfosBean getEventInfos() {
        return eventInfos;
    }

    public void setEventInfos(EventInfosBean eventInfos) {
        this.eventInfos = eventInfos;
    }

    public static class EventInfosBean {

        private List<EventInfoDetailsBean> eventInfoDetails;

        public List<EventInfoDetailsBean> getEventInfoDetails() {
            return eventInfoDetails;
        }

        public void setEventInfoDetails(List<EventInfoDetailsBean> eventInfoDetails) {
            this.eventInfoDetails = eventInfoDetails;
        }

    }
}
