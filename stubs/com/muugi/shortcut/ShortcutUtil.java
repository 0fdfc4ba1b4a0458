// Stand-in for com.muugi.shortcut.ShortcutUtil of the muugi shortcut library (not served):
// home-screen shortcuts to an activity of the app, through the host's ShortcutManager.
package com.muugi.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.muugi.shortcut.core.ShortcutV2;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutUtil {

    private ShortcutUtil() {
    }

    /**
     * Whether a pinned or dynamic shortcut with this id, or with this label, exists.
     */
    public static boolean isShortCutExist(Context context, String name, String id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        ShortcutManager sm = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> all = new ArrayList<>(sm.getPinnedShortcuts());
        all.addAll(sm.getDynamicShortcuts());
        for (ShortcutInfo info : all) {
            if (TextUtils.equals(info.getId(), id) || TextUtils.equals(info.getShortLabel(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks for a shortcut with the icon and label that opens target; the outcome also reaches the
     * ShortcutV2 callbacks. Returns whether the request went through.
     */
    public static boolean addShortcut(Context context, int iconRes, String name, Class<?> target, String id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Intent intent = new Intent(context, target).setAction(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ShortcutInfo info = new ShortcutInfo.Builder(context, id)
                .setShortLabel(name)
                .setLongLabel(name)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        return ShortcutV2.get().requestPinShortcut(context, info);
    }
}
