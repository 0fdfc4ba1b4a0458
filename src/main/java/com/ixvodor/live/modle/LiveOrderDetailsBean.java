package com.ixvodor.live.modle;

public class LiveOrderDetailsBean {
    private GoodInfoBean goodInfo;
    private String exchangeChannel;
    private int orderStatus;
    private String deliveryAddress;
    private String orderNo;
    private String logistics;
    private String logisticsNum;

    public GoodInfoBean getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodInfoBean goodInfo) {
        this.goodInfo = goodInfo;
    }

    public String getExchangeChannel() {
        return exchangeChannel;
    }

    public void setExchangeChannel(String exchangeChannel) {
        this.exchangeChannel = exchangeChannel;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public static class GoodInfoBean {

        private String goodImg;
        private int isNewUser;
        private String goodName;
        private String goodPrice;
        private String appointmentRank;
        private String scareBuyingRank;
        private String exchangeRequire;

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

    }
}
