/*
 * Holds eventInfo as a raw string rather than a nested object; read-only.
 */
package com.ixvodor.live.modle;

public class GameSdkInfoBean {
    private String eventInfo;

    public String getEventInfo() {
        return eventInfo;
    }
}
