/*
 * Keeps the app in the foreground while the user is in a room. startService launches it through
 * ContextCompat.startForegroundService, and onStartCommand must then call startForeground with an
 * ongoing low-importance notification, since Android O and later require this soon after such a
 * start. stopService ends it. Both static entry points use the application context from
 * Utils.getApp, so no Activity is needed.
 */
package com.beltavo.voicebase.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 在语音房中时保持前台，切到后台后通话不被系统回收
 */
public class ForegroundService extends Service {

    private static final String CHANNEL_ID = "voice_room";
    private static final int NOTIFICATION_ID = 0x766f;

    public static void startService() {
        Context context = Utils.getApp();
        ContextCompat.startForegroundService(context, new Intent(context, ForegroundService.class));
    }

    public static void stopService() {
        Context context = Utils.getApp();
        context.stopService(new Intent(context, ForegroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel that already exists is harmless,
        // so every start repeats it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "语音房", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("语音房")
                .setContentText("正在语音房中")
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        // START_NOT_STICKY: the system does not restart the service after killing the process.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started and stopped.
        return null;
    }
}
