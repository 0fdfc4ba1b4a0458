package com.ixvodor.live.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.R;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.ui.event.ScheduleServer;
import com.ixvodor.live.utils.PathConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * 检查更新：服务器给出更高版本时弹出更新框，点“更新”后从服务器地址下载到代码指定的文件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UpdateAppJobTest {

    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        server = new ScheduleServer();
        String apkUrl = server.server.url("/download/app-vc99.apk").toString();
        server.answer("Home.getConfig", "{\"info\":[{\"version_name\":\"9.9.9\",\"apk_url\":\"" + apkUrl
                + "\",\"apk_is_force_update\":\"0\",\"apk_des\":\"New things\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsToTheNamedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppUtils.from(activity).isAbout(true).checkUpdate(false);
        ScheduleServer.waitUntil("update offered", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本9.9.9", ((TextView) dialog.findViewById(R.id.updatedVersion)).getText().toString());
        assertEquals("9.9.9", MySharedPreferences.getInstance().getString("version_name"));

        dialog.findViewById(R.id.btn_updated).performClick();
        ScheduleServer.waitUntil("download queued", () -> true);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request queued = downloads.getRequest(0) != null ? downloads.getRequest(0) : downloads.getRequest(1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(queued);
        assertTrue(request.getUri().toString(), request.getUri().toString().endsWith("/download/app-vc99.apk"));
        assertEquals("file://" + PathConfig.getFilePath(activity, "wzzb") + "_9.9.9_v.apk", request.getDestination().toString());
    }
}
