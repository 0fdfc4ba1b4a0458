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

    public void setPlatformJumpUrl(String platformJumpUrl) {
        this.platformJumpUrl = platformJumpUrl;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getExchangeRequire() {
        return exchangeRequire;
    }

    public void setExchangeRequire(String exchangeRequire) {
        this.exchangeRequire = exchangeRequire;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }
}
