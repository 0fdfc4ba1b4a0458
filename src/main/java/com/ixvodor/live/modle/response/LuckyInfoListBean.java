/*
 * Holds one prize record as read-only fields: name, image url and count, plus prizeFrom,
 * activityName, costType and consumerDiamond. PrizeDetails wraps a single instance of it.
 */
package com.ixvodor.live.modle.response;

public class LuckyInfoListBean {
    private String prizeName;
    private String prizeImgUrl;
    /**
     * The int fields stay 0 when nothing sets them.
     */
    private int prizeCount;
    private int prizeFrom;
    private String activityName;
    private int costType;
    private int consumerDiamond;

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getCostType() {
        return costType;
    }

    public int getConsumerDiamond() {
        return consumerDiamond;
    }
}
