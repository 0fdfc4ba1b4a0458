package com.ixvodor.live.modle;

public class ReplyTaskHeadMode {
    private String myTitle;
    private String nextTitlePoint;
    private String myPoints;
    private String diamondsByTask;
    private String myTitleThumbUrl;

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public String getNextTitlePoint() {
        return nextTitlePoint;
    }

    public void setNextTitlePoint(String nextTitlePoint) {
        this.nextTitlePoint = nextTitlePoint;
    }

    public String getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(String myPoints) {
        this.myPoints = myPoints;
    }

    public String getDiamondsByTask() {
        return diamondsByTask;
    }

    public void setDiamondsByTask(String diamondsByTask) {
        this.diamondsByTask = diamondsByTask;
    }

    public String getMyTitleThumbUrl() {
        return myTitleThumbUrl;
    }

    public void setMyTitleThumbUrl(String myTitleThumbUrl) {
        this.myTitleThumbUrl = myTitleThumbUrl;
    }
}
