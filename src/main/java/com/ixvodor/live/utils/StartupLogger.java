/*
 * Collects timestamped startup checkpoints in a static in-memory list and can write them to a text
 * file. init records the start time and clears the list. log formats each entry with the
 * milliseconds since init and a tick or cross, and mirrors it to Logcat at debug or error level.
 * saveLogs writes a device header and all entries to a new file in a "logs" folder under the app's
 * external files directory, then deletes startup_log_ files older than seven days.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StartupLogger {
    private static final String TAG = "StartupLogger";
    private static final List<String> logs = new ArrayList<>();
    /**
     * Zero means no start has been recorded, and entries then report 0ms elapsed.
     */
    private static long startTime = 0;

    public static void init() {
        startTime = System.currentTimeMillis();
        logs.clear();
        log("应用启动", true, "开始启动流程");
    }

    public static void log(String item, boolean success, String detail) {
        // For example, with init at time T, a failed log call at T+250 for item "db" with detail
        // "x" produces "[250ms] ✗ db: x" and goes to Log.e.
        long elapsed = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
        String status = success ? "✓" : "✗";
        String message = String.format(Locale.getDefault(),
                "[%dms] %s %s: %s",
                elapsed, status, item, detail);

        logs.add(message);

        if (success) {
            Log.d(TAG, message);
        } else {
            Log.e(TAG, message);
        }
    }

    public static void log(String item, boolean success) {
        // An empty detail still leaves the ": " separator, giving lines such as "[40ms] ✓ item: ".
        log(item, success, "");
    }

    public static void saveLogs(Context context) {
        // With nothing recorded, no file is created and old-log cleanup is skipped too.
        if (logs.isEmpty()) {
            return;
        }

        FileWriter writer = null;
        try {
            // 保存到外部存储
            File dir = new File(context.getExternalFilesDir(null), "logs");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The name has one-second resolution, so two saves in the same second reuse the name,
            // and FileWriter overwrites the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String filename = String.format(Locale.getDefault(),
                    "startup_log_%s.txt",
                    sdf.format(new Date()));
            File logFile = new File(dir, filename);

            writer = new FileWriter(logFile);
            writer.write("========== 启动日志 ==========\n");
            writer.write("时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()) + "\n");
            writer.write("设备: " + Build.MANUFACTURER + " " + Build.MODEL + "\n");
            writer.write("系统: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n");
            writer.write("=============================\n\n");

            for (String log : logs) {
                writer.write(log + "\n");
            }

            writer.flush();

            Log.d(TAG, "启动日志已保存: " + logFile.getAbsolutePath());

            // 清理旧日志（保留最近7天）
            cleanOldLogs(dir);
        } catch (IOException e) {
            Log.e(TAG, "保存启动日志失败", e);
        } finally {
            // Closing in finally releases the file even when a write throws partway through.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭日志文件失败", e);
                }
            }
        }
    }

    private static void cleanOldLogs(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }

        // 7 days is 604,800,000 ms. The final long factor makes the product long.
        long sevenDaysAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                // Only files with the startup_log_ prefix are considered, so other files in the
                // folder stay. The file just written has a current timestamp and survives.
                if (file.getName().startsWith("startup_log_") && file.lastModified() < sevenDaysAgo) {
                    if (file.delete()) {
                        Log.d(TAG, "已删除旧日志: " + file.getName());
                    }
                }
            }
        }
    }

    public static List<String> getLogs() {
        // A copy is returned, so callers cannot change the internal list.
        return new ArrayList<>(logs);
    }

    public static void clear() {
        // Resetting startTime makes later entries show 0ms until init runs again.
        logs.clear();
        startTime = 0;
    }
}
