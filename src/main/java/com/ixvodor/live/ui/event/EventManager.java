/*
 * Keeps one shared store of league selections keyed by an int position, plus a fixed table of
 * sport-type labels keyed from -2 to 11. EventListFragment reads a stored selection to build its
 * request. Selections are set, cleared and queried here by the same key.
 */
package com.ixvodor.live.ui.event;

import com.beltavo.voicebase.core.MessageProcessingCenter;
import com.ixvodor.live.modle.response.SelectEventResp;

import java.util.HashMap;
import java.util.Map;

public class EventManager {

    private static EventManager eventManager;

    /**
     * Selections by position; a key never set yields null.
     */
    private Map<Integer, SelectEventResp> eventType = new HashMap<>();

    /**
     * Maps type keys to labels; the constructor fills it once.
     */
    private Map<Integer, String> eventTypeList = new HashMap<>();

    private EventManager() {
        addEventType();
    }

    private void addEventType() {
        eventTypeList.put(-2, "全部");
        eventTypeList.put(-1, "热门");
        eventTypeList.put(0, "其他");
        eventTypeList.put(1, "足球");
        eventTypeList.put(2, "棒球");
        eventTypeList.put(3, "桌球");
        eventTypeList.put(4, "网球");
        eventTypeList.put(5, "篮球");
        eventTypeList.put(6, "橄榄球");
        eventTypeList.put(7, "排球");
        eventTypeList.put(8, "羽毛球");
        eventTypeList.put(9, "电竞");
        eventTypeList.put(10, "赛车");
        eventTypeList.put(11, "娱乐");
    }

    public String getEventTypeValue(int key){
        return eventTypeList.get(key);
    }

    /**
     * Searches the labels one by one and returns -3 when none matches.
     */
    public int getEventTypeKey(String value){
        for(Integer key : eventTypeList.keySet()){
            if(getEventTypeValue(key).equals(value)){
                return key;
            }
        }
        return -3;
    }

    /**
     * Created on the first call and shared afterwards.
     */
    public static EventManager getInstance() {
        if (eventManager == null) {
            synchronized (MessageProcessingCenter.class) {
                eventManager = new EventManager();
            }
        }
        return eventManager;
    }

    public void setEventType(int position, SelectEventResp eventType) {
        this.eventType.put(position, eventType);
    }

    /**
     * Returns null for a position that was never set.
     */
    public SelectEventResp getEventType(int position) {
        try {
            return eventType.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears the select flag on every league entry of the stored selection; the selection itself
     * stays in the map.
     */
    public void setUnSelectItem(int position) {
        SelectEventResp resp = getEventType(position);
        for(SelectEventResp.LeagueForTypeListBean l :  resp.getLeagueForTypeList()) {
            for(SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean data : l.getLeagueDTOList()) {
                data.setSelect(false);
            }
        }
    }

    /**
     * Returns true as soon as any league entry in the stored selection is selected.
     */
    public boolean isSelectItem(int position) {
        SelectEventResp resp = getEventType(position);
        for(SelectEventResp.LeagueForTypeListBean l :  resp.getLeagueForTypeList()) {
            for(SelectEventResp.LeagueForTypeListBean.LeagueDTOListBean data : l.getLeagueDTOList()) {
                if(data.isSelect()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drops all selections but keeps the label table.
     */
    public void release() {
        eventType.clear();
    }
}
