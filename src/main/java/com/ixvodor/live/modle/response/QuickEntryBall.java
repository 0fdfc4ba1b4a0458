/*
 * Holds one quick-entry item: an int id and rule type, a name, label text, a link address, an
 * image URL, an anchor name and an optional show count. It has no logic beyond storing and
 * returning each value.
 */
package com.ixvodor.live.modle.response;

public class QuickEntryBall {

    private int ballId;
    private String ballName;
    /**
     * ballRuleType is a plain int with no checks; it is 0 when never set.
     */
    private int ballRuleType;
    private String ballLabelContent;
    private String ballLinkAddress;
    private String ballImgUrl;
    private String anchorName;
    /**
     * Boxed Integer, unlike the int fields, so it can be null when no count was given. Assigning
     * getShowCount() to an int while it is null throws NullPointerException.
     */
    private Integer showCount;

    public int getBallId() {
        return ballId;
    }

    public void setBallId(int ballId) {
        this.ballId = ballId;
    }

    public String getBallName() {
        return ballName;
    }

    public void setBallName(String ballName) {
        this.ballName = ballName;
    }

    public int getBallRuleType() {
        return ballRuleType;
    }

    public void setBallRuleType(int ballRuleType) {
        this.ballRuleType = ballRuleType;
    }

    public String getBallLabelContent() {
        return ballLabelContent;
    }

    public void setBallLabelContent(String ballLabelContent) {
        this.ballLabelContent = ballLabelContent;
    }

    public String getBallLinkAddress() {
        return ballLinkAddress;
    }

    public void setBallLinkAddress(String ballLinkAddress) {
        this.ballLinkAddress = ballLinkAddress;
    }

    public String getBallImgUrl() {
        return ballImgUrl;
    }

    public void setBallImgUrl(String ballImgUrl) {
        this.ballImgUrl = ballImgUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public Integer getShowCount(){
        return showCount;
    }

    public void setShowCount(Integer showCount){
        this.showCount=showCount;
    }
}
