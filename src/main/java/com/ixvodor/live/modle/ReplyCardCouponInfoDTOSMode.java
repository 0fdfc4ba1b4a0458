/*
 * Read-only description of one card coupon: ids and status as ints, and names, pictures, links and
 * the validity window as Strings; the class assigns none of its fields.
 */
package com.ixvodor.live.modle;

public class ReplyCardCouponInfoDTOSMode {
    private String detailUrl;
    private int couponId;
    private String couponType;
    private int receiveId;
    private String prizeName;
    private String prizePic;
    private String typePic;
    /**
     * An int with no constants defined here; an unfilled instance reports 0.
     */
    private int status;
    private String activityName;
    private String details;
    /**
     * Begin and end times are plain Strings, so comparing dates needs parsing by the caller.
     */
    private String beginTime;
    private String endTime;

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizePic() {
        return prizePic;
    }

    public String getTypePic() {
        return typePic;
    }

    public int getStatus() {
        return status;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDetails() {
        return details;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
