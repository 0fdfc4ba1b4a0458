// Stand-in for Cling (org.fourthline.cling.registry.RegistryListener): told of devices coming and going.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
