package com.ixvodor.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.standin.JsonFolderServer;
import com.sunsta.livery.Livery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
 * <li>app.settle: fake milliseconds the looper runs once MainActivity is up (default 5000).</li>
 * </ul>
 * Writes target/app-screen.png and target/app-screen.txt (the view tree).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppRunner {

    private static final String MAIN = "com.ixvodor.live.ui.activity.MainActivity";

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("app.data", "src/test/resources/app-data"));
        JsonFolderServer server = new JsonFolderServer(data);
        String url = server.start(Integer.getInteger("app.port", 0));
        System.out.println("AppRunner: REST hosts -> " + url + " (data " + data.getAbsolutePath() + ")");
        Constants.setBaseUrl(url);
        Constants.setPwaBaseUrl(url);
        Constants.setLkBaseUrl(url);
        Constants.setShengwangBaseUrl(url);
        Constants.setIoServerUrl(url.substring(0, url.length() - 1));
        RetrofitHelper.getInstance().init();
        Livery.instance().initialze(url);
        try {
            AppDriver driver = new AppDriver();
            driver.launch(driver.launcherIntent());
            Activity main = driver.runUntilTop(MAIN, 60_000);
            assertEquals("the start did not reach MainActivity", MAIN, main.getClass().getName());
            driver.run(Long.getLong("app.settle", 5000));
            System.out.println("AppRunner: on top: " + driver.top().getClass().getName());
            write(main, new File("target"));
        } finally {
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
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(dir, "app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File txt = new File(dir, "app-screen.txt");
        try (PrintWriter w = new PrintWriter(txt, "UTF-8")) {
            w.println(activity.getClass().getName());
            dump(w, decor, 0);
        }
        System.out.println("AppRunner: wrote " + png.getAbsolutePath() + " and " + txt.getAbsolutePath());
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
