package com.ixvodor.live.modle;

import android.graphics.Bitmap;

/**
 * Mutable pair of an Android Bitmap and a String longTime; each setter stores the given reference
 * as is.
 */
public class VideoInfo {
    private Bitmap first;
    private String longTime;

    public Bitmap getFirst() {
        return first;
    }

    public void setFirst(Bitmap first) {
        this.first = first;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }
}
