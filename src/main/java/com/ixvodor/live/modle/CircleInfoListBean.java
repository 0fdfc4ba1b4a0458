/*
 * Carries a circle's name and id as strings and implements Parcelable, so it can be put into
 * Android Intents or Bundles. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, name then id.
 */
package com.ixvodor.live.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleInfoListBean implements Parcelable {
    private String circleName;
    private String circleId;

    public CircleInfoListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping either side would
     * put the id into the name and vice versa.
     */
    protected CircleInfoListBean(Parcel in) {
        circleName = in.readString();
        circleId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<CircleInfoListBean> CREATOR = new Creator<CircleInfoListBean>() {
        @Override
        public CircleInfoListBean createFromParcel(Parcel in) {
            return new CircleInfoListBean(in);
        }

        @Override
        public CircleInfoListBean[] newArray(int size) {
            return new CircleInfoListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleName);
        dest.writeString(circleId);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
