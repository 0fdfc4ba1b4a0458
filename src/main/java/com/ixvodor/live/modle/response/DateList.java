/*
 * Carries one dateTime string as a Parcelable, so it can go through a Parcel.
 * ScheduleEventTimeResp holds a list of it.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DateList implements Parcelable {
    private String dateTime;

    public DateList() {
    }

    /**
     * Mirrors writeToParcel, which writes only dateTime. A new field must be written and read at
     * the same position in both methods.
     */
    protected DateList(Parcel in) {
        dateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DateList> CREATOR = new Creator<DateList>() {
        @Override
        public DateList createFromParcel(Parcel in) {
            return new DateList(in);
        }

        @Override
        public DateList[] newArray(int size) {
            return new DateList[size];
        }
    };

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
