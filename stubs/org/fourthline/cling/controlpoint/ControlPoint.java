// Stand-in for Cling (org.fourthline.cling.controlpoint.ControlPoint): with no UPnP network stack a
// search finds nothing new; it keeps the registry.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        search(3);
    }

    public void search(int mxSeconds) {
    }

    public Registry getRegistry() {
        return registry;
    }
}
