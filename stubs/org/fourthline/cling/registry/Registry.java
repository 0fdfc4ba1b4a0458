// Stand-in for Cling (org.fourthline.cling.registry.Registry): the devices known to the control
// point. Nothing is discovered on a network here; a run or test fills it with addDevice, and
// listeners hear of each device added or removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void addDevice(Device device) {
        for (Device d : devices) {
            if (d.getUdn().equals(device.getUdn())) return;
        }
        devices.add(device);
        for (RegistryListener l : listeners) l.deviceAdded(this, device);
    }

    public boolean removeDevice(Device device) {
        if (!devices.remove(device)) return false;
        for (RegistryListener l : listeners) l.deviceRemoved(this, device);
        return true;
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
