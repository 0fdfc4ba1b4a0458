/*
 * Read-only banner item for a goods offer: ids and a countdown as ints, and image, name, supplier
 * and the appointment and surplus counts as Strings.
 */
package com.ixvodor.live.modle;

public class ScareBuyingBannerBean {
    private int goodId;
    /**
     * supplierId is a String although goodId and recordId are ints, so the ids do not share a
     * type.
     */
    private String supplierId;
    private int recordId;
    private int countDown;
    private String goodImg;
    private String appointmentNum;
    private String goodName;
    private String surplusNum;

    public int getGoodId() {
        return goodId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getSurplusNum() {
        return surplusNum;
    }
}
