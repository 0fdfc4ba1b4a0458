/*
 * Reaches the event detail list through one nested level, eventInfos and then eventInfoDetails.
 * Either level can be null, since neither is created here.
 */
package com.ixvodor.live.modle;

import java.util.List;

public class EventInfoDetail {
    private EventInfosBean eventInfos;

    public EventInfosBean getEventInfos() {
        return eventInfos;
    }

    public static class EventInfosBean {

        private List<EventInfoDetailsBean> eventInfoDetails;

        public List<EventInfoDetailsBean> getEventInfoDetails() {
            return eventInfoDetails;
        }

    }
}
