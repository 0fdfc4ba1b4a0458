package com.ixvodor.live.modle.response;

public class LuckyInfoListBean {
    private String prizeName;
    private String prizeImgUrl;
    private int prizeCount;
    private int prizeFrom;
    private String activityName;
    private int costType;
    private int consumerDiamond;

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public int getPrizeFrom() {
        return prizeFrom;
    }

    public void setPrizeFrom(int prizeFrom) {
        this.prizeFrom = prizeFrom;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getConsumerDiamond() {
        return consumerDiamond;
    }

    public void setConsumerDiamond(int consumerDiamond) {
        this.consumerDiamond = consumerDiamond;
    }
}
