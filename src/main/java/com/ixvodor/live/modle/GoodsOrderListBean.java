/*
 * One goods order row: status, order number, goods name, image and price, plus several int flags
 * and rank, requirement and failure texts. All of it is read-only except countDown.
 */
package com.ixvodor.live.modle;

public class GoodsOrderListBean {
    private int orderStatus;
    private String orderNo;
    /**
     * A long and the only field with a setter, so it is the one value that can change after the
     * object is filled.
     */
    private long countDown;
    private String goodImg;
    private int isNewUser;
    private String goodName;
    private int scareStatus;
    private int goodType;
    /**
     * surplusNum and goodPrice are strings, so comparing stock or prices needs parsing first.
     */
    private String surplusNum;
    private String goodPrice;
    private String appointmentRank;
    private String scareBuyingRank;
    private String exchangeRequire;
    private String failReason;

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCountDown() {
        return countDown;
    }

    /**
     * There is no range check: a negative value is stored as is, so callers that count down must
     * stop at zero themselves.
     */
    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getScareStatus() {
        return scareStatus;
    }

    public int getGoodType() {
        return goodType;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getAppointmentRank() {
        return appointmentRank;
    }

    public String getScareBuyingRank() {
        return scareBuyingRank;
    }

    public String getExchangeRequire() {
        return exchangeRequire;
    }

    public String getFailReason() {
        return failReason;
    }
}
