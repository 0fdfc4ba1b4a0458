/*
 * Serializable pair of strings for one appointment entry: who made it and how long ago, with the
 * elapsed time kept as text rather than as a timestamp.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class AppointmentBean implements Serializable {
    private String appointUserName;
    private String appointTimeAgo;

    public String getAppointUserName() {
        return appointUserName;
    }

    public void setAppointUserName(String appointUserName) {
        this.appointUserName = appointUserName;
    }

    public String getAppointTimeAgo() {
        return appointTimeAgo;
    }

    public void setAppointTimeAgo(String appointTimeAgo) {
        this.appointTimeAgo = appointTimeAgo;
    }
}
