/*
 * Holds the details of one goods item in a live-room shop: name, image, price, exchange
 * requirement, remaining and appointment counts, a jump address and a countdown. Counts and price
 * are strings. countDown is an int here, while LiveGoodsListBean stores a countdown of the same
 * name as a long.
 */
package com.ixvodor.live.modle;

public class LiveGoodsDetails {
    private String platformJumpUrl;
    private String appointmentNum;
    private String goodImg;
    private int countDown;
    private String goodName;
    private String surplusNum;
    private String exchangeRequire;
    private String goodPrice;

    public String getPlatformJumpUrl() {
        return platformJumpUrl;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getExchangeRequire() {
        return exchangeRequire;
    }

    public String getGoodPrice() {
        return goodPrice;
    }
}
