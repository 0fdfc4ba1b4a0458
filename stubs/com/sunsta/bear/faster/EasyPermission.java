// Stand-in for com.sunsta.bear.faster.EasyPermission of the sunsta "bear" library (not served):
// checks whether runtime permissions are granted.
package com.sunsta.bear.faster;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class EasyPermission {

    public static final String[] GROUP_PERMISSONS_CALENDAR = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    private EasyPermission() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
