// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.listener.DeviceListChangedListener).
package com.nesp.android.cling.listener;

import com.nesp.android.cling.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
