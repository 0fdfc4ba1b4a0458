// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.service.manager.DeviceManager): keeps the selected device.
package com.nesp.android.cling.service.manager;

import com.nesp.android.cling.entity.ClingDevice;

public class DeviceManager {
    private ClingDevice mSelectedDevice;

    public ClingDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(ClingDevice selectedDevice) {
        mSelectedDevice = selectedDevice;
    }

    public void cleanSelectedDevice() {
        if (mSelectedDevice != null) mSelectedDevice.setSelected(false);
        mSelectedDevice = null;
    }

    public void destroy() {
        cleanSelectedDevice();
    }
}
