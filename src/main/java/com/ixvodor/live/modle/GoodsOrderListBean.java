package com.ixvodor.live.modle;

public class GoodsOrderListBean {
    private int orderStatus;
    private String orderNo;
    private long countDown;
    private String goodImg;
    private int isNewUser;
    private String goodName;
    private int scareStatus;
    private int goodType;
    private String surplusNum;
    private String goodPrice;
    private String appointmentRank;
    private String scareBuyingRank;
    private String exchangeRequire;
    private String failReason;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getScareStatus() {
        return scareStatus;
    }

    public void setScareStatus(int scareStatus) {
        this.scareStatus = scareStatus;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getAppointmentRank() {
        return appointmentRank;
    }

    public void setAppointmentRank(String appointmentRank) {
        this.appointmentRank = appointmentRank;
    }

    public String getScareBuyingRank() {
        return scareBuyingRank;
    }

    public void setScareBuyingRank(String scareBuyingRank) {
        this.scareBuyingRank = scareBuyingRank;
    }

    public String getExchangeRequire() {
        return exchangeRequire;
    }

    public void setExchangeRequire(String exchangeRequire) {
        this.exchangeRequire = exchangeRequire;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
