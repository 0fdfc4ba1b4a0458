// Stand-in for Cling (org.fourthline.cling.model.meta.DeviceDetails): what a UPnP device tells of itself.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;
    /**
     * Plain strings here; Cling holds these in ManufacturerDetails and ModelDetails objects.
     */
    private final String manufacturer;
    private final String modelName;

    public DeviceDetails(String friendlyName, String manufacturer, String modelName) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }
}
