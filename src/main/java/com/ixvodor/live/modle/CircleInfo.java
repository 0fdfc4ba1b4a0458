/*
 * Mutable circle summary: an int id, a name, two int totals and an avatar address, each with a
 * plain getter and setter. The id here is an int, while CircleInfoListBean keeps it as a String,
 * so moving between the two needs a conversion, which fails for non-numeric text.
 */
package com.ixvodor.live.modle;

public class CircleInfo {
    private int circleID;
    private String circleName;
    private int clockOutTotal;
    private int fansTotal;
    private String httpCircleAvata;

    public int getCircleID() {
        return circleID;
    }

    public void setCircleID(int circleID) {
        this.circleID = circleID;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getClockOutTotal() {
        return clockOutTotal;
    }

    public void setClockOutTotal(int clockOutTotal) {
        this.clockOutTotal = clockOutTotal;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getHttpCircleAvata() {
        return httpCircleAvata;
    }

    public void setHttpCircleAvata(String httpCircleAvata) {
        this.httpCircleAvata = httpCircleAvata;
    }
}
