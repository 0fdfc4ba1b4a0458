// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.entity.ClingDeviceList): the wrapped devices found so far.
package com.nesp.android.cling.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class ClingDeviceList {
    private static ClingDeviceList INSTANCE;
    private final List<ClingDevice> devices = new ArrayList<>();

    public static synchronized ClingDeviceList getInstance() {
        if (INSTANCE == null) INSTANCE = new ClingDeviceList();
        return INSTANCE;
    }

    public synchronized void addDevice(ClingDevice device) {
        devices.add(device);
    }

    public synchronized void removeDevice(ClingDevice device) {
        devices.remove(device);
    }

    public synchronized ClingDevice getClingDevice(Device device) {
        for (ClingDevice d : devices) {
            if (d.getDevice().equals(device)) return d;
        }
        return null;
    }

    public synchronized void destroy() {
        devices.clear();
    }
}
