// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.entity.ClingDevice): a device with a selected flag.
package com.nesp.android.cling.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice<Device> {
    private final Device device;
    private boolean selected;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
