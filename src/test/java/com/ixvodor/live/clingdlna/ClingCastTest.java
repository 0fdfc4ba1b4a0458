/*
 * Drives the cast flow against a real ClingUpnpService held by Robolectric. The service's binder
 * is handed to bindService, ClingHelper is initialised with a listener that records the last
 * status, and ClingDialog is shown for a stream URL. A MediaRenderer added to the service's
 * registry must then appear as one row marked 未连接. Clicking that row must report PLAY_SUCCESS,
 * make it ClingManager's selected device and relabel the row 已连接. The main looper is idled after
 * each step because the test sees the effects of binding, registry changes and clicks only once
 * queued main-thread work has run.
 */
package com.ixvodor.live.clingdlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.live.R;
import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.service.ClingUpnpService;
import com.nesp.android.cling.service.manager.ClingManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 投屏：ClingDialog 列出 DLNA 服务里发现的设备，点一台即在它上面播放直播地址
 */
@RunWith(RobolectricTestRunner.class)
public class ClingCastTest {

    @After
    public void tearDown() {
        // Releases the ClingHelper singleton so that the next test does not inherit this test's
        // init and listener.
        ClingHelper.getInstance().destroy();
    }

    /**
     * Stays -1 until onStatusChange fires, so if the callback never arrives the PLAY_SUCCESS check
     * fails.
     */
    private int status = -1;

    @Test
    public void listsTheDeviceAndPlaysOnIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        // Makes a bindService call for the ClingUpnpService component receive this service's
        // binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, ClingUpnpService.class), service.onBind(null));

        ClingHelper.getInstance().init(activity);
        ClingHelper.getInstance().addClingListener(new ClingListener() {
            @Override
            public void onDeviceChange(List<ClingDevice> devices) {
            }

            @Override
            public void onStatusChange(int s) {
                status = s;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        String url = "http://127.0.0.1:1/live/88.m3u8";
        ClingDialog dialog = new ClingDialog(activity, url, false);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The device is added straight to the service's registry, as discovery would add it; the
        // dialog is expected to pick it up once the looper idles.
        service.getRegistry().addDevice(new Device("uuid:tv-1", "urn:schemas-upnp-org:device:MediaRenderer:1",
                new DeviceDetails("客厅电视", "maker", "model")));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        assertEquals("客厅电视", ((TextView) holder.itemView.findViewById(R.id.friendlyName)).getText().toString());
        assertEquals("未连接", ((TextView) holder.itemView.findViewById(R.id.friendlyStatus)).getText().toString());

        holder.itemView.findViewById(R.id.devicesLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ClingHelper.PLAY_SUCCESS, status);
        assertEquals("客厅电视", ClingManager.getInstance().getSelectedDevice().getDevice().getDetails().getFriendlyName());
        // Lays out again so that the row rebinds after the click; the holder is fetched anew so
        // that it shows the current status text.
        recyclerView.layout(0, 0, 1080, 1920);
        holder = recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("已连接", ((TextView) holder.itemView.findViewById(R.id.friendlyStatus)).getText().toString());
    }
}
