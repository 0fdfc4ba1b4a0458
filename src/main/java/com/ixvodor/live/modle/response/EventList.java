/*
 * Holds one event entry that combines a list of AnchorReserveList items, a ReserveEventInfo, a
 * boolean flag, and optional football and basketball match beans. It is a plain holder with no
 * logic, so each getter returns exactly what its setter last stored, and any reference that was
 * never set stays null.
 */
package com.ixvodor.live.modle.response;

import com.ixvodor.live.ui.event.BasketballMatchBean;
import com.ixvodor.live.ui.event.FootballMatchBean;

import java.util.List;

public class EventList {
    private List<AnchorReserveList> anchorReserveList;
    private ReserveEventInfo eventInfo;
    /**
     * The boolean accessors are isOpenData and setOpenData, so JavaBeans introspection names this
     * property openData while field-based tools see isOpenData; check both names before renaming.
     */
    private boolean isOpenData;
    private FootballMatchBean footballMatchBean;
    private BasketballMatchBean basketballMatchBean;

    public List<AnchorReserveList> getAnchorReserveList() {
        return anchorReserveList;
    }

    public void setAnchorReserveList(List<AnchorReserveList> anchorReserveList) {
        this.anchorReserveList = anchorReserveList;
    }

    public ReserveEventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(ReserveEventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public boolean isOpenData() {
        return isOpenData;
    }

    public void setOpenData(boolean openData) {
        isOpenData = openData;
    }

    public FootballMatchBean getFootballMatchBean() {
        return footballMatchBean;
    }

    public void setFootballMatchBean(FootballMatchBean footballMatchBean) {
        this.footballMatchBean = footballMatchBean;
    }

    public BasketballMatchBean getBasketballMatchBean() {
        return basketballMatchBean;
    }

    public void setBasketballMatchBean(BasketballMatchBean basketballMatchBean) {
        this.basketballMatchBean = basketballMatchBean;
    }
}
