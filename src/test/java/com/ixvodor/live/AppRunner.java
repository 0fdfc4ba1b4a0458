package com.ixvodor.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavo.voicebase.network.HttpRequest;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.standin.JsonFolderServer;
import com.sunsta.livery.Livery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Starts the app the way its host does and records what MainActivity shows. Not a test that
 * surefire picks up by default; run it with
 * {@code mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.data=DIR]}.
 * <ul>
 * <li>app.data: the folder JsonFolderServer answers from (default src/test/resources/app-data);</li>
 * <li>app.port: the server's port (default any free one);</li>
 * <li>app.settle: fake milliseconds the looper runs once MainActivity is up (default 5000);</li>
 * <li>app.network: wifi (default) or mobile, the device's active network.</li>
 * </ul>
 * The device's user has allowed the permissions that the manifest asks for.
 * Writes target/app-screen.txt (the view tree) and, where Robolectric's native graphics load,
 * target/app-screen.png.
 */
@RunWith(AppRunner.Host.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppRunner {

    private static final String MAIN = "com.ixvodor.live.ui.activity.MainActivity";

    /**
     * Robolectric with native graphics where they load: nativeruntime-dist-compat ships its native
     * library for some systems only (not for Linux on Arm), and elsewhere the default graphics run
     * the app without a picture.
     */
    public static class Host extends RobolectricTestRunner {
        private static String before;

        public Host(Class<?> test) throws InitializationError {
            // set before Robolectric reads the configuration of the test's methods
            super(chooseGraphics(test));
        }

        private static Class<?> chooseGraphics(Class<?> test) {
            before = System.getProperty("robolectric.graphicsMode");
            // a mode given on the command line stays
            if (before == null && nativeGraphicsLoad()) {
                System.setProperty("robolectric.graphicsMode", GraphicsMode.Mode.NATIVE.name());
            }
            return test;
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                if (before == null) {
                    System.clearProperty("robolectric.graphicsMode");
                }
            }
        }

        /** Whether the native graphics library for this system is on the class path. */
        static boolean nativeGraphicsLoad() {
            return Host.class.getClassLoader().getResource(nativeLibrary()) != null;
        }
    }

    /** Where nativeruntime-dist-compat keeps the library for this system (as Robolectric looks it up). */
    static String nativeLibrary() {
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch").toLowerCase();
        os = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : os;
        arch = arch.equals("amd64") ? "x86_64" : arch.equals("arm64") ? "aarch64" : arch;
        return "native/" + os + "/" + arch + "/" + System.mapLibraryName("robolectric-nativeruntime");
    }

    /**
     * Points every host that the app's code uses at one server: the app's REST hosts (Constants,
     * RetrofitHelper, Livery), socket.io, and the voice and video rooms' REST client (HttpRequest).
     */
    public static void pointHostsAt(String url) {
        Constants.setBaseUrl(url);
        Constants.setPwaBaseUrl(url);
        Constants.setLkBaseUrl(url);
        Constants.setShengwangBaseUrl(url);
        Constants.setIoServerUrl(url == null ? null : url.substring(0, url.length() - 1));
        RetrofitHelper.getInstance().init();
        Livery.instance().initialze(url == null ? Constants.getBaseUrl() : url);
        HttpRequest.setHost(url);
    }

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("app.data", "src/test/resources/app-data"));
        JsonFolderServer server = new JsonFolderServer(data);
        String url = server.start(Integer.getInteger("app.port", 0));
        System.out.println("AppRunner: REST hosts -> " + url + " (data " + data.getAbsolutePath() + ")");
        pointHostsAt(url);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (!"mobile".equals(System.getProperty("app.network", "wifi"))) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        System.out.println("AppRunner: network " + System.getProperty("app.network", "wifi"));
        try {
            AppDriver driver = new AppDriver();
            driver.launch(driver.launcherIntent());
            Activity main = driver.runUntilTop(MAIN, 60_000);
            assertEquals("the start did not reach MainActivity", MAIN, main.getClass().getName());
            driver.run(Long.getLong("app.settle", 5000));
            System.out.println("AppRunner: on top: " + driver.top().getClass().getName());
            write(main, new File("target"));
        } finally {
            AppDriver.destroyAll();
            server.stop();
        }
    }

    private static void write(Activity activity, File dir) throws Exception {
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        File txt = new File(dir, "app-screen.txt");
        try (PrintWriter w = new PrintWriter(txt, "UTF-8")) {
            w.println(activity.getClass().getName());
            dump(w, decor, 0);
        }
        System.out.println("AppRunner: wrote " + txt.getAbsolutePath());
        File png = new File(dir, "app-screen.png");
        png.delete();
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println(Host.nativeGraphicsLoad()
                    ? "AppRunner: native graphics are off (robolectric.graphicsMode): the PNG is left out"
                    : "AppRunner: native graphics can't load here (no " + nativeLibrary()
                    + " on the class path): the PNG is left out");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppRunner: wrote " + png.getAbsolutePath());
    }

    /** One line per view: class, id, visibility, bounds in the window, text. */
    private static void dump(PrintWriter w, View v, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                line.append(" #").append(v.getId());
            }
        }
        line.append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        int[] at = new int[2];
        v.getLocationInWindow(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.isSelected()) {
            line.append(" selected");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        }
        w.println(line);
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(w, g.getChildAt(i), depth + 1);
            }
        }
    }
}
