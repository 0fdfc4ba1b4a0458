/*
 * Describes one goods exchange order: the goods in GoodInfoBean, the exchange channel, a numeric
 * order status, the delivery address, the order number, and the logistics company with its
 * tracking number. Every field is read-only from Java code because only getters exist.
 */
package com.ixvodor.live.modle;

public class LiveOrderDetailsBean {
    private GoodInfoBean goodInfo;
    private String exchangeChannel;
    /**
     * An int code; this class gives its values no meaning, so any mapping to text lives with the
     * code that reads it.
     */
    private int orderStatus;
    private String deliveryAddress;
    private String orderNo;
    private String logistics;
    private String logisticsNum;

    public GoodInfoBean getGoodInfo() {
        return goodInfo;
    }

    public String getExchangeChannel() {
        return exchangeChannel;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    /**
     * The goods as listed on the order. Price and both ranks are strings, and isNewUser is an int
     * flag that reads 0 until filled.
     */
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

        public int getIsNewUser() {
            return isNewUser;
        }

        public String getGoodName() {
            return goodName;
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

    }
}
