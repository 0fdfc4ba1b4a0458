/*
 * Keeps one process-wide DLNA controller built on the Cling library. init binds ClingUpnpService;
 * on connect it installs the service in ClingManager, adds a registry listener and issues a
 * search. That listener keeps the devices list up to date and reports each change through
 * onDeviceChange. playToDevice marks the chosen device and starts playback through
 * ClingPlayControl, while broadcast transport states are mapped to status codes for
 * onStatusChange. init must run before playback, because play and registerReceivers rely on the
 * control object and activity it sets. destroy unbinds, unregisters and empties the lists.
 */
package com.ixvodor.live.clingdlna;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.nesp.android.cling.control.ClingPlayControl;
import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.ClingDeviceList;
import com.nesp.android.cling.entity.IDevice;
import com.nesp.android.cling.entity.IResponse;
import com.nesp.android.cling.listener.BrowseRegistryListener;
import com.nesp.android.cling.listener.DeviceListChangedListener;
import com.nesp.android.cling.service.ClingUpnpService;
import com.nesp.android.cling.service.manager.ClingManager;
import com.nesp.android.cling.service.manager.DeviceManager;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.List;

public class ClingHelper {

    /**
     * Status codes sent to ClingListener.onStatusChange. They are separate from ClingPlayControl's
     * own state, where the receiver stores 1 for playing, 2 for paused and 3 for stopped.
     */
    public final static int PLAY = 0;
    public final static int PAUSE = 1;
    public final static int STOP = 2;
    public final static int COLLECTING = 3;
    public final static int PLAY_ERROR = 4;
    public final static int PLAY_SUCCESS = 5;

    /**
     * Used for binding the service, registering the receiver and the transport registrations after
     * a new playback. It is null before init and after destroy.
     */
    private Activity activity;
    /**
     * Renderers reported by the registry, in arrival order. The same object is returned by
     * getDevices and passed to every onDeviceChange.
     */
    private List<ClingDevice> devices = new ArrayList<>();
    /**
     * Observers notified in the order they were added; add ignores duplicates.
     */
    private List<ClingListener> clingListeners = new ArrayList<>();
    private static ClingHelper CLING_HELPER;
    private BrowseRegistryListener mBrowseRegistryListener;
    private ServiceConnection mUpnpServiceConnection;
    private ClingPlayControl mClingPlayControl;

    /**
     * Maps each of the four registered actions to a ClingPlayControl state and a status code.
     * transitioning only reports COLLECTING and leaves the control state unchanged.
     */
    private class TransportStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("NespCling", "Receive playback intent:" + action);
            if ("com.zane.androidupnpdemo.action.playing".equals(action)) {
                mClingPlayControl.setCurrentState(1);
                notifyListenerStatus(PLAY);
            } else if ("com.zane.androidupnpdemo.action.paused_playback".equals(action)) {
                mClingPlayControl.setCurrentState(2);
                notifyListenerStatus(PAUSE);
            } else if ("com.zane.androidupnpdemo.action.stopped".equals(action)) {
                mClingPlayControl.setCurrentState(3);
                notifyListenerStatus(STOP);
            } else if ("com.zane.androidupnpdemo.action.transitioning".equals(action)) {
                notifyListenerStatus(COLLECTING);
            }
        }
    }

    private TransportStateBroadcastReceiver mTransportStateBroadcastReceiver;

    private ClingHelper() {
    }

    /**
     * Creates the instance lazily on the first call, rechecking inside the class lock before
     * constructing.
     */
    public static ClingHelper getInstance() {
        if (CLING_HELPER == null) {
            synchronized (ClingHelper.class) {
                if (CLING_HELPER == null) {
                    CLING_HELPER = new ClingHelper();
                }
            }
        }
        return CLING_HELPER;
    }

    public List<ClingDevice> getDevices() {
        return devices;
    }

    /**
     * Order matters: activity must be stored before initListener, because registerReceivers
     * registers on it. The control object must exist before any play call.
     */
    public void init(Activity activity) {
        mClingPlayControl = new ClingPlayControl();
        this.activity = activity;
        initListener();
        // The callbacks run after bindService returns. Until then ClingManager has no upnp service
        // and the registry listener is not attached.
        mUpnpServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.e("NespCling", "mUpnpServiceConnection onServiceConnected");
                // 获取服务
                ClingUpnpService beyondUpnpService = ((ClingUpnpService.LocalBinder) service)
                        .getService();
                ClingManager clingUpnpServiceManager = ClingManager.getInstance();
                // 设置属性
                clingUpnpServiceManager.setUpnpService(beyondUpnpService);
                clingUpnpServiceManager
                        .setDeviceManager(new DeviceManager());

                // 获取注册表
                Registry registry = clingUpnpServiceManager
                        .getRegistry();
                // 添加设备改变时监听器
                registry.addListener(mBrowseRegistryListener);
                // 获取控制点
                ControlPoint controlPoint = beyondUpnpService.getControlPoint();
                // 搜索设备
                controlPoint.search(60);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("NespCling", "mUpnpServiceConnection onServiceDisconnected");
                // Clears the manager's service so later calls do not use a disconnected one.
                ClingManager.getInstance().setUpnpService(null);
            }
        };

        // BIND_AUTO_CREATE starts the service if it is not already running.
        activity.bindService(new Intent(activity, ClingUpnpService.class),
                mUpnpServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Found devices come back through the registry listener that initListener created.
     */
    public void search() {
        ClingManager.getInstance().searchDevices();
    }

    public void playToDevice(String url, ClingDevice device) {
        // Returns silently for a null device or one without an underlying Cling device; the
        // selection is left unchanged.
        if (device == null) return;
        if (device.getDevice() == null) return;
        ClingManager.getInstance().setSelectedDevice(device);
        // 更新设备选中状态
        for (ClingDevice d : devices) {
            d.setSelected(false);
        }
        device.setSelected(true);
        // 新的 url 或设备总是开始新的播放
        if (mClingPlayControl != null) mClingPlayControl.setCurrentState(3);
        play(url);
    }

    private void play(String url) {
        if (mClingPlayControl == null) return;
        // 3: stopped, start a new playback
        if (mClingPlayControl.getCurrentState() == 3) {
            this.mClingPlayControl.playNew(url, new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    Log.e("NespCling", "play success");
                    // Runs only after a new playback succeeds; the resume branch skips these
                    // registrations.
                    ClingManager.getInstance().registerAVTransport(activity);
                    ClingManager.getInstance().registerRenderingControl(activity);
                    notifyListenerStatus(PLAY_SUCCESS);
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("NespCling", "play fail");
                    notifyListenerStatus(PLAY_ERROR);
                }
            });
        } else {
            this.mClingPlayControl.play(new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    Log.e("NespCling", "play success");
                    notifyListenerStatus(PLAY_SUCCESS);
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("NespCling", "play fail");
                    notifyListenerStatus(PLAY_ERROR);
                }
            });
        }
    }

    private void notifyListenerStatus(int status) {
        // Calls each listener in add order on whichever thread reported the status.
        for (ClingListener listener : clingListeners) {
            listener.onStatusChange(status);
        }
    }

    public void stop() {
        if (mClingPlayControl == null) return;
        // The result is only logged. Listeners hear of the stop only if a stopped broadcast
        // arrives, which is also what sets control state 3.
        mClingPlayControl.stop(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e("NespCling", "stop success");
            }

            @Override
            public void fail(IResponse response) {
                Log.e("NespCling", "stop fail");
            }
        });
    }

    private void pause() {
        // The result is only logged; listeners hear of it only through the paused_playback
        // broadcast.
        mClingPlayControl.pause(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Log.e("NespCling", "pause success");
            }

            @Override
            public void fail(IResponse response) {
                Log.e("NespCling", "pause fail");
            }
        });
    }

    private void initListener() {
        mBrowseRegistryListener = new BrowseRegistryListener();
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(IDevice device) {
                // There is no duplicate check, so a device reported twice is listed twice.
                // Listeners receive the shared list itself.
                devices.add((ClingDevice) device);
                for (ClingListener listener : clingListeners) {
                    listener.onDeviceChange(devices);
                }
            }

            @Override
            public void onDeviceRemoved(IDevice device) {
                // Removal uses equals; a device that is not in the list leaves it unchanged.
                devices.remove((ClingDevice) device);
                for (ClingListener listener : clingListeners) {
                    listener.onDeviceChange(devices);
                }
            }
        });
        // Registering here needs activity, which init has already stored.
        registerReceivers();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceivers() {
        mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.zane.androidupnpdemo.action.playing");
        localIntentFilter.addAction("com.zane.androidupnpdemo.action.paused_playback");
        localIntentFilter.addAction("com.zane.androidupnpdemo.action.stopped");
        localIntentFilter.addAction("com.zane.androidupnpdemo.action.transitioning");
        activity.registerReceiver(mTransportStateBroadcastReceiver, localIntentFilter);
    }

    public void addClingListener(ClingListener clingListener) {
        // A listener already in the list, by equals, is not added again.
        if (!clingListeners.contains(clingListener)) {
            clingListeners.add(clingListener);
        }
    }

    public void removeClingListener(ClingListener clingListener) {
        clingListeners.remove(clingListener);
    }

    /**
     * Each release step is guarded, so calling this before init only clears the lists. Clearing
     * devices also empties any adapter holding that list. init must run again before further
     * playback.
     */
    public void destroy() {
        if (activity != null && mUpnpServiceConnection != null) {
            activity.unbindService(mUpnpServiceConnection);
        }
        if (activity != null && mTransportStateBroadcastReceiver != null) {
            activity.unregisterReceiver(mTransportStateBroadcastReceiver);
        }
        if (ClingManager.getInstance() != null) {
            ClingManager.getInstance().destroy();
            ClingDeviceList.getInstance().destroy();
        }
        activity = null;
        mBrowseRegistryListener = null;
        devices.clear();
        clingListeners.clear();
    }
}
