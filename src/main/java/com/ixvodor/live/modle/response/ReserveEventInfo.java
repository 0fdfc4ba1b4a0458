/*
 * Holds one event entry with its two teams, logos, scores, times, plan and room fields, and
 * implements Parcelable so it can be packed into a Parcel and rebuilt. writeToParcel and the
 * Parcel constructor must visit the same fields in the same order with matching types, because a
 * Parcel stores values by position, not by name. CREATOR rebuilds an instance by calling that
 * constructor. Every other member is a plain getter or setter with no checks.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Its only constructor takes a Parcel and is protected, so code outside this package and its
 * subclasses gets instances through CREATOR rather than new.
 */
public class ReserveEventInfo implements Parcelable {

    private String awayTeam;
    private int reserveMark;
    private String awayTeamLogoUrl;
    private String homeTeamLogoUrl;
    /**
     * startTime is the only long field and goes through writeLong and readLong; changing its type
     * means changing both calls, or every later field is read from the wrong offset.
     */
    private long startTime;
    private String homeTeam;
    private String eventName;
    private int eventId;
    private int showMark;
    private int eventType;

    public int getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(int eventLevel) {
        this.eventLevel = eventLevel;
    }

    /**
     * Declared after its accessors, which Java allows; in the parcel it sits between eventType and
     * planCount, and that position is what the parcel layout depends on.
     */
    private int eventLevel;
    private int planCount;
    private String planListH5Url;
    private String planTitle;
    // 数据id
    private int dataId;
    private int homeTeamScore;
    private int awayTeamScore;
    private String voiceRoomId;
    private int roomType;

    // 赛事时间
    private int matchTime;
    // 赛事状态
    private String matchStatus;

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public int getReserveMark() {
        return reserveMark;
    }

    public void setReserveMark(int reserveMark) {
        this.reserveMark = reserveMark;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
        this.awayTeamLogoUrl = awayTeamLogoUrl;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getShowMark() {
        return showMark;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public String getPlanListH5Url() {
        return planListH5Url;
    }

    public void setPlanListH5Url(String planListH5Url) {
        this.planListH5Url = planListH5Url;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getVoiceRoomId() {
        return voiceRoomId;
    }

    public void setVoiceRoomId(String voiceRoomId) {
        this.voiceRoomId = voiceRoomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(int matchTime) {
        this.matchTime = matchTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors or other special objects; only
        // ints, a long and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.awayTeam);
        dest.writeInt(this.reserveMark);
        dest.writeString(this.awayTeamLogoUrl);
        dest.writeString(this.homeTeamLogoUrl);
        dest.writeLong(this.startTime);
        dest.writeString(this.homeTeam);
        dest.writeString(this.eventName);
        dest.writeInt(this.eventId);
        dest.writeInt(this.showMark);
        dest.writeInt(this.eventType);
        dest.writeInt(this.eventLevel);
        dest.writeInt(this.planCount);
        dest.writeString(this.planListH5Url);
        dest.writeString(this.planTitle);
        dest.writeInt(this.dataId);
        dest.writeInt(this.homeTeamScore);
        dest.writeInt(this.awayTeamScore);
        dest.writeString(this.voiceRoomId);
        dest.writeInt(this.roomType);
        dest.writeInt(this.matchTime);
        dest.writeString(this.matchStatus);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. For example, if a new
     * int were written after eventId but read here after showMark, eventType and eventLevel would
     * each receive the value meant for the field before them. Same-typed slots raise no error.
     */
    protected ReserveEventInfo(Parcel in) {
        this.awayTeam = in.readString();
        this.reserveMark = in.readInt();
        this.awayTeamLogoUrl = in.readString();
        this.homeTeamLogoUrl = in.readString();
        this.startTime = in.readLong();
        this.homeTeam = in.readString();
        this.eventName = in.readString();
        this.eventId = in.readInt();
        this.showMark = in.readInt();
        this.eventType = in.readInt();
        this.eventLevel = in.readInt();
        this.planCount = in.readInt();
        this.planListH5Url = in.readString();
        this.planTitle = in.readString();
        this.dataId = in.readInt();
        this.homeTeamScore = in.readInt();
        this.awayTeamScore = in.readInt();
        this.voiceRoomId = in.readString();
        this.roomType = in.readInt();
        this.matchTime = in.readInt();
        this.matchStatus = in.readString();
    }

    /**
     * Parcelable types need a public static field named CREATOR, which the Android framework looks
     * up by that name, so renaming or removing it stops unparceling.
     */
    public static final Creator<ReserveEventInfo> CREATOR = new Creator<ReserveEventInfo>() {

        @Override
        public ReserveEventInfo createFromParcel(Parcel source) {
            return new ReserveEventInfo(source);
        }

        @Override
        public ReserveEventInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots start as null.
            return new ReserveEventInfo[size];
        }
    };
}
