/*
 * Drives the app's update check end to end against a scripted server, with Robolectric shadows
 * reporting dialogs, download requests and network state. setUp gives every test a fresh
 * ScheduleServer whose Home.getConfig reply offers version 9.9.9 with an apk_url on that same
 * server, and tearDown destroys AppDriver's activities before shutting the server down. Tests
 * start the check with UpdateAppUtils.from(activity)...checkUpdate(false) and, where a dialog is
 * expected, wait in ScheduleServer.waitUntil until it is the latest dialog before reading its
 * views. The Wi-Fi test serves the apk bytes from a separate MockWebServer, pumps AppDriver.step()
 * until the file appears, then checks again to reach the local-install dialog.
 */
package com.ixvodor.live.updateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.AppDriver;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * 检查更新：服务器给出更高版本时弹出更新框，点“更新”后从服务器地址下载到代码指定的文件；
 * 在 wifi 下不弹框，安装包静默下载，下次检查时本地安装框装的就是这个文件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UpdateAppJobTest {

    /**
     * setUp rebuilds this for every test; a test that needs another version calls answer again for
     * Home.getConfig after setUp has run.
     */
    private ScheduleServer server;

    @Before
    public void setUp() throws Exception {
        server = new ScheduleServer();
        // The apk address comes from the same server, so the first test can match the queued
        // download by its path suffix.
        String apkUrl = server.server.url("/download/app-vc99.apk").toString();
        // This default reply offers 9.9.9 with apk_is_force_update "0"; the first test checks both
        // the dialog title and the stored version_name against 9.9.9.
        server.answer("Home.getConfig", "{\"info\":[{\"version_name\":\"9.9.9\",\"apk_url\":\"" + apkUrl
                + "\",\"apk_is_force_update\":\"0\",\"apk_des\":\"New things\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.destroyAll();
        server.shutdown();
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsToTheNamedFile() throws Exception {
        // Storage permission is granted before the check, because the flow under test ends by
        // queuing a download into an app file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppUtils.from(activity).isAbout(true).checkUpdate(false);
        // Waits until the newest dialog is an UpdateDialog, which shows that the config reply was
        // read and offered.
        ScheduleServer.waitUntil("update offered", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本9.9.9", ((TextView) dialog.findViewById(R.id.updatedVersion)).getText().toString());
        // Besides showing the version, the check stores the offered version_name in
        // MySharedPreferences.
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

    @Test
    public void aVersionCodeAboveTheInstalledOneIsOffered() throws Exception {
        // 安装的是 versionCode 1，服务器给的是 vc20
        server.answer("Home.getConfig", "{\"info\":[{\"version_name\":\"2.0\",\"apk_url\":\"" + server.server.url("/download/app-vc20.apk")
                + "\",\"apk_is_force_update\":\"0\",\"apk_des\":\"New things\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppUtils.from(activity).isAbout(true).checkUpdate(false);
        ScheduleServer.waitUntil("update offered", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The title is "发现新版本" followed by version_name, so a reply of 2.0 gives "发现新版本2.0".
        assertEquals("发现新版本2.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.updatedVersion)).getText().toString());
    }

    @Test
    public void onWifiTheNewVersionDownloadsToTheFileThatLocalInstallOffers() throws Exception {
        // These bytes are served as the apk body and are compared with the downloaded file's
        // content at the end.
        byte[] apk = "PK stand-in apk of 9.9.9".getBytes("UTF-8");
        MockWebServer files = new MockWebServer();
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the exact apk path gets the body and any other path gets 404, so a download
                // from a wrong address leaves no matching file.
                return request.getPath().equals("/download/app-vc99.apk")
                        ? new MockResponse().setBody(new Buffer().write(apk)) : new MockResponse().setResponseCode(404);
            }
        });
        files.start();
        try {
            server.answer("Home.getConfig", "{\"info\":[{\"version_name\":\"9.9.9\",\"apk_url\":\""
                    + files.url("/download/app-vc99.apk") + "\",\"apk_is_force_update\":\"1\",\"apk_des\":\"New things\"}]}");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
            // The ConnectivityManager shadow reports a connected, available Wi-Fi network (type
            // TYPE_WIFI, subtype 0). ACCESS_NETWORK_STATE was granted just above.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                            true, NetworkInfo.State.CONNECTED));
            // FileDownloader's service is started and bound the way Android does it
            AppDriver driver = new AppDriver();
            Activity activity = driver.launch(new Intent(app, Activity.class));
            // The silent download must produce the base path plus "_9.9.9.apk", which is the file
            // the later local-install dialog hands to the installer.
            File offered = new File(PathConfig.getFilePath(activity, "wzzb") + "_9.9.9.apk");

            UpdateAppUtils.from(activity).checkUpdate(false);
            // Pumps the driver for up to 500 steps and stops as soon as the file exists; if the
            // file never appears, the assertion below fails with the path as its message.
            for (int i = 0; i < 500 && !offered.exists(); i++) {
                driver.step();
            }

            assertTrue(offered.getPath(), offered.exists());
            assertEquals(new String(apk, "UTF-8"), new String(Files.readAllBytes(offered.toPath()), "UTF-8"));
            assertTrue("no dialog on wifi", ShadowDialog.getLatestDialog() == null);
            // 下次检查：本地已有安装包，提示免流量安装，装的就是它
            UpdateAppUtils.from(activity).checkUpdate(false);
            ScheduleServer.waitUntil("local install offered", () -> ShadowDialog.getLatestDialog() instanceof LocalInstallDialog);
            driver.step();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_updated).performClick();
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's data must end in the downloaded file's name, which ties the
            // installer to the file fetched above.
            assertEquals(offered.getName(), install.getData().getLastPathSegment());
        } finally {
            // The files server is shut down in finally so that it stops even when an assertion
            // fails.
            files.shutdown();
        }
    }
}
