/*
 * Carries one url string and can be passed through an Android Parcel as a Parcelable.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BackgroundListBean implements Parcelable {
    private String url;

    public BackgroundListBean() {
    }

    /**
     * Reads back the single string that writeToParcel writes. If a field is added, both methods
     * must write and read it at the same position, or later fields shift.
     */
    protected BackgroundListBean(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<BackgroundListBean> CREATOR = new Creator<BackgroundListBean>() {
        @Override
        public BackgroundListBean createFromParcel(Parcel in) {
            return new BackgroundListBean(in);
        }

        @Override
        public BackgroundListBean[] newArray(int size) {
            return new BackgroundListBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
