/*
 * Holds one row of a goods list with ids, supplier, display fields and a countdown. countDown is
 * the only field with a setter, so it can be updated in place while the other values stay as
 * received.
 */
package com.ixvodor.live.modle;

public class LiveGoodsListBean {
    private int goodId;
    /**
     * supplierId is a string while goodId and recordId are ints.
     */
    private String supplierId;
    private int recordId;
    /**
     * Kept as a long, while LiveGoodsDetails keeps an int; narrowing this value to int would lose
     * anything above Integer.MAX_VALUE.
     */
    private long countDown;
    private String surplusNum;
    private String supplier;
    private String goodImg;
    private String appointmentNum;
    private String goodName;
    private String goodPrice;
    private String exchangeRequire;

    public int getGoodId() {
        return goodId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public int getRecordId() {
        return recordId;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getSupplier() {
        return supplier;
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

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getExchangeRequire() {
        return exchangeRequire;
    }
}
