package com.ixvodor.live.clingdlna;

import com.nesp.android.cling.entity.ClingDevice;

import java.util.List;

/**
 * Callbacks from ClingHelper reporting device-list changes and playback status codes.
 */
public interface ClingListener {
    void onDeviceChange(List<ClingDevice> devices);
    void onStatusChange(int status);
}
