/*
 * Holds one switch value under its snake_case key, kept as a String, so readers compare text
 * rather than numbers.
 */
package com.ixvodor.live.modle;

//"sports_event_ad_switch": 0,

//0:旧直播间,1:新直播间
public class SportsEventAdSwitch {
    private String sports_event_ad_switch;

    public String getSports_event_ad_switch() {
        return sports_event_ad_switch;
    }

    public void setSports_event_ad_switch(String sports_event_ad_switch) {
        this.sports_event_ad_switch = sports_event_ad_switch;
    }
}
