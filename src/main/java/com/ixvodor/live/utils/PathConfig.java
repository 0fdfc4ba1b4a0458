/*
 * Builds absolute paths under the app's external files directory, falling back to internal files
 * storage when the external one is null. It also provides a player folder under the cache
 * directory, and every call creates the directory before returning the path.
 */
package com.ixvodor.live.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件路径：应用的外部文件目录（没有时用内部目录）下的文件/目录
 */
public class PathConfig {

    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** 例如 getFilePath(ctx, "wzzb") = ".../files/wzzb"，调用方在后面接版本号和扩展名 */
    public static String getFilePath(Context context, String name) {
        File root = root(context);
        root.mkdirs();
        return new File(root, name).getAbsolutePath();
    }

    /** 播放器缓存目录 */
    public static String getPlayerCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "player");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
