// Stand-in for com.example.jasonutil.permission.AuthorizationCheck of the jasonutil library (not
// served): tells the user a permission is missing and leads to the app's system settings.
package com.example.jasonutil.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class AuthorizationCheck {

    /** Name of the permission as shown to the user. */
    public static final String WRITE_EXTERNAL_STORAGE = "存储";

    private AuthorizationCheck() {
    }

    /**
     * showSetting: the dialog offers to open the app's settings page; cancelable: back or a touch
     * outside closes it.
     */
    public static AlertDialog authorizationPrompt(Activity activity, String permissionName, boolean showSetting,
                                                  boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("权限提示")
                .setMessage("未获得" + permissionName + "权限，该功能无法使用。请在系统设置中为应用开启" + permissionName + "权限。")
                .setCancelable(cancelable)
                .setNegativeButton("取消", null);
        if (showSetting) {
            builder.setPositiveButton("去设置", (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            });
        }
        return builder.show();
    }
}
