// Stand-in for com.example.jasonutil.util.FileUtil of the jasonutil library (not served): image
// file helpers.
package com.example.jasonutil.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The app's picture folder (external files "images", or internal files "images" when there is
     * no external storage), created if needed, with a trailing separator.
     */
    public static String getImageDirString(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "images");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A file name from the current time, e.g. "IMG_20240101_120000_123.png" for ".png".
     */
    public static String createFileName(String suffix) {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix;
    }

    /**
     * Writes the bitmap (PNG for a ".png" path, otherwise JPEG at quality 90); null when writing
     * fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.log("saveBitmapFile failed: " + e.getMessage());
            return null;
        }
    }
}
