/*
 * Opens the system package installer for a downloaded file, and offers a helper that opens a URL
 * in any activity that handles it. installApk reports whether the install screen was launched so
 * callers can fall back to openUrlInBrowser.
 */
package com.ixvodor.live.updateapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的 APK；装不了时改用浏览器打开下载地址
 */
public class ApkInstallUtils {

    /** 打开系统安装界面，成功发起返回 true */
    public static boolean installApk(Activity activity, String filePath) {
        if (activity == null || TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        if (!file.exists()) return false;
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, file URIs cannot be passed to other apps, so a content URI is
                // built; the authority must match a FileProvider declared in the manifest.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrlInBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            // Exceptions, including no matching activity, are swallowed and nothing is shown.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
