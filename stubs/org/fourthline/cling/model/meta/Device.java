// Stand-in for Cling (org.fourthline.cling.model.meta.Device): a UPnP device known to the registry.
package org.fourthline.cling.model.meta;

public class Device {
    private final String udn;
    private final String type;
    private final DeviceDetails details;

    /** type is the UPnP device type, e.g. "urn:schemas-upnp-org:device:MediaRenderer:1". */
    public Device(String udn, String type, DeviceDetails details) {
        this.udn = udn;
        this.type = type;
        this.details = details;
    }

    public String getUdn() {
        return udn;
    }

    public String getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
