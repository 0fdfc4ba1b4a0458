// Stand-in for the Cling DLNA helper library (com.nesp.android.cling.service.manager.ClingManager):
// ties the bound service, the device manager and the event registrations together.
package com.nesp.android.cling.service.manager;

import android.content.Context;
import android.content.Intent;

import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class ClingManager {
    private static ClingManager INSTANCE;
    private ClingUpnpService mUpnpService;
    private DeviceManager mDeviceManager;
    private Context mAVTransportContext, mRenderingControlContext;

    public static synchronized ClingManager getInstance() {
        if (INSTANCE == null) INSTANCE = new ClingManager();
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    public void searchDevices() {
        if (mUpnpService != null) mUpnpService.getControlPoint().search();
    }

    public void setSelectedDevice(ClingDevice device) {
        if (mDeviceManager != null) mDeviceManager.setSelectedDevice(device);
    }

    public ClingDevice getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    public void cleanSelectedDevice() {
        if (mDeviceManager != null) mDeviceManager.cleanSelectedDevice();
    }

    /** From now on transport state changes are broadcast to context. */
    public void registerAVTransport(Context context) {
        // Only the context is kept, and broadcasts come from this class's own
        // notifyTransportState, whereas the library subscribes to the selected device's
        // AVTransport events.
        mAVTransportContext = context;
    }

    public void registerRenderingControl(Context context) {
        // Only stored and never read here, while the library subscribes to the selected device's
        // RenderingControl events.
        mRenderingControlContext = context;
    }

    /** Sends "com.zane.androidupnpdemo.action." + state (playing, paused_playback, stopped, transitioning). */
    public void notifyTransportState(String state) {
        if (mAVTransportContext != null) {
            mAVTransportContext.sendBroadcast(new Intent("com.zane.androidupnpdemo.action." + state));
        }
    }

    public void destroy() {
        if (mDeviceManager != null) mDeviceManager.destroy();
        mUpnpService = null;
        mAVTransportContext = null;
        mRenderingControlContext = null;
    }
}
