// Stand-in for com.muugi.shortcut.core.ShortcutV2 of the muugi shortcut library (not served):
// pins home-screen shortcuts through the host's ShortcutManager and tells the registered
// Callbacks how each request went.
package com.muugi.shortcut.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutV2 {

    public interface Callback {
        /** An existing shortcut was updated in place (result of the update). */
        void onSyncUpdate(boolean success);

        /** The pin request was handed to the launcher (true) or refused (false). */
        void onSyncCreate(boolean success);

        /** The launcher reports the shortcut pinned: id, label and the package. */
        void onAsyncCreate(String id, String label, String packageName);

        /** Pinning is not supported, so a dynamic shortcut was published instead. */
        void onSyncAutoCreate(boolean success);

        /** Report of a shortcut made by the automatic path: result, id, label and the package. */
        void onAsyncAutoCreate(boolean success, String id, String label, String packageName);
    }

    private static final String ACTION_PINNED = "com.muugi.shortcut.action.PINNED";
    private static final String EXTRA_ID = "shortcut_id";
    private static final String EXTRA_LABEL = "shortcut_label";
    private static final ShortcutV2 INSTANCE = new ShortcutV2();

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean receiverRegistered;

    private ShortcutV2() {
    }

    public static ShortcutV2 get() {
        return INSTANCE;
    }

    public void addPinShortcutListener(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removePinShortcutListener(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Updates the shortcut if one with its id is pinned, otherwise asks the launcher to pin it
     * (or, where pinning is unsupported, publishes it as a dynamic shortcut). Returns whether the
     * request went through.
     */
    public boolean requestPinShortcut(Context context, ShortcutInfo info) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Context app = context.getApplicationContext();
        ShortcutManager sm = app.getSystemService(ShortcutManager.class);
        for (ShortcutInfo pinned : sm.getPinnedShortcuts()) {
            if (pinned.getId().equals(info.getId())) {
                boolean updated = sm.updateShortcuts(Collections.singletonList(info));
                for (Callback c : new ArrayList<>(callbacks)) {
                    c.onSyncUpdate(updated);
                }
                return updated;
            }
        }
        String label = String.valueOf(info.getShortLabel());
        if (!sm.isRequestPinShortcutSupported()) {
            boolean added = sm.addDynamicShortcuts(Collections.singletonList(info));
            for (Callback c : new ArrayList<>(callbacks)) {
                c.onSyncAutoCreate(added);
                c.onAsyncAutoCreate(added, info.getId(), label, app.getPackageName());
            }
            return added;
        }
        registerReceiver(app);
        Intent pinned = new Intent(ACTION_PINNED).setPackage(app.getPackageName())
                .putExtra(EXTRA_ID, info.getId()).putExtra(EXTRA_LABEL, label);
        PendingIntent pi = PendingIntent.getBroadcast(app, info.getId().hashCode(), pinned,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean requested = sm.requestPinShortcut(info, pi.getIntentSender());
        for (Callback c : new ArrayList<>(callbacks)) {
            c.onSyncCreate(requested);
        }
        return requested;
    }

    private void registerReceiver(Context app) {
        if (receiverRegistered) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra(EXTRA_ID);
                String label = intent.getStringExtra(EXTRA_LABEL);
                for (Callback c : new ArrayList<>(callbacks)) {
                    c.onAsyncCreate(id, label, context.getPackageName());
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PINNED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        receiverRegistered = true;
    }
}
