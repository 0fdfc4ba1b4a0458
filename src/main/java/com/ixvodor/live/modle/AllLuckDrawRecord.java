/*
 * One entry in a lucky-draw record list: the activity, the diamonds spent, the draw time, two ids,
 * the prize and a record type, plus a uid that the sample above leaves out.
 */
package com.ixvodor.live.modle;

public class AllLuckDrawRecord {

    /**
     * activityName : 史上首次转盘
     * consumerDiamond : 150
     * luckyDate : 2018-08-03 14:08:57
     * luckyId : 3
     * luckyResult : 3
     * prizeName : 3钻石
     * recordType : 0
     */

    private String activityName;
    /**
     * consumerDiamond and luckyDate are stored as strings. A cost such as 150 or a timestamp must
     * be parsed by the caller before any arithmetic or date comparison.
     */
    private String consumerDiamond;
    private String luckyDate;
    /**
     * luckyId and luckyResult are separate int fields; both are 3 in the sample, so the values
     * alone do not tell them apart.
     */
    private int luckyId;
    private int luckyResult;
    private String prizeName;
    /**
     * recordType is an int code, and the class keeps no names for its values.
     */
    private int recordType;
    private String uid;

    public int getLuckyId() {
        return luckyId;
    }

    public void setLuckyId(int luckyId) {
        this.luckyId = luckyId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getConsumerDiamond() {
        return consumerDiamond;
    }

    public void setConsumerDiamond(String consumerDiamond) {
        this.consumerDiamond = consumerDiamond;
    }

    public String getLuckyDate() {
        return luckyDate;
    }

    public void setLuckyDate(String luckyDate) {
        this.luckyDate = luckyDate;
    }

    public int getLuckyResult() {
        return luckyResult;
    }

    public void setLuckyResult(int luckyResult) {
        this.luckyResult = luckyResult;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
